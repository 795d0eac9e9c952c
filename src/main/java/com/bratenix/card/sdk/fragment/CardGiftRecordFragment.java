/*
 * Shows one user's card gift records for one tab in a paged list of 10 rows a page, with more
 * pages loaded only by pulling up. onCreateView binds the views and calls initRefershLayout, which
 * sets up the list, adapter and footer and then asks for page 1. getGiftFukaRecord sends the user,
 * status and page as JSON through the host activity, then replaces or appends the adapter's rows
 * or shows the empty hint. Cancel and delete start from the adapter callback, pass a confirm
 * dialog and reload from page 1 on success. currentPage and listResponse are shared by the paging
 * and reload paths.
 */
package com.bratenix.card.sdk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardGiftRecordAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CancelTheGiftReq;
import com.bratenix.card.sdk.entity.req.TheGiftFukaRecordRequest;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.entity.rsp.TheGiftFukaRecordRsp;
import com.bratenix.card.sdk.entity.rsp.item.TheGiftFukaRecordItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.view.ItemDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Lint check suppressed because the tab is passed through a constructor argument, not through an
 * arguments Bundle.
 */
@SuppressLint("ValidFragment")
@m_2
public class CardGiftRecordFragment extends Fragment {

    public a0 _nbs_trace;
    /**
     * 1-based page number sent with each record request; addPage recomputes it, and the first
     * load, cancel and delete reset it to 1.
     */
    private int currentPage = 1;
    /**
     * Host activity set in onCreateView; every request, toast and dialog goes through it.
     */
    private CardBaseActivity activity;
    private RecyclerView recyclerView;
    /**
     * Built once in initRefershLayout and kept when the view is rebuilt, so the cancel/delete
     * callback stays attached.
     */
    private CardGiftRecordAdapter zengyuXinxiAdapter;
    private View view;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Last successful page response, null until the first load returns, which makes addPage return
     * early before then; its total page count bounds paging.
     */
    TheGiftFukaRecordRsp listResponse;
    /**
     * Tab index sent as the request status and used to pick the empty-list hint, where 0 picks the
     * sent-cards text.
     */
    private int selectTab;
    private TextView zengyu_hint_tv;
    /**
     * Empty-state view shown in place of the refresh layout when a page comes back with no rows.
     */
    private View no_msg_LL;

    /**
     * Takes the tab to show; for example 1 sends status "1" and shows the received-cards hint when
     * there are no rows.
     */
    public CardGiftRecordFragment(int selectTab) {
        this.selectTab = selectTab;
    }

    /**
     * Leaves selectTab at 0, so a fragment made this way requests status "0".
     */
    public CardGiftRecordFragment() {
    }

    /**
     * Works the page out from the rows loaded, 10 a page, so a page that failed is asked for again.
     * With totalPages 3 and page 3 shown, the next pull makes currentPage 4, shows the toast and
     * sends no request.
     */
    private void addPage() {
        if (listResponse == null) {
            return;
        }
        currentPage = (zengyuXinxiAdapter.getData().size() + 10 - 1) / 10 + 1;
        if (currentPage > listResponse.getTotalPages()) {
            activity.showToast("暂时无更多数据");
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            getGiftFukaRecord(false);
        }
    }


    /**
     * Only the confirm button sends the cancel; the other button's handler is empty.
     */
    private void cancelDialog(final TheGiftFukaRecordItem item) {
        activity.createDialog("提示", "确定取消赠送吗",
                "确定", "取消", v -> cancelTheGift(item.getCardNo(), item.getGiftId(), item.getId()),
                v -> {
                }).show();
    }

    /**
     * Builds a CancelTheGift request from the stored user id and mobile plus the chosen record's
     * card, gift and record ids, and on success reloads page 1 with refresh true so the adapter's
     * rows are replaced rather than appended to.
     */
    private void cancelTheGift(String cardNo, String giftId, String id) {
        //第一步设置请求实体
        CancelTheGiftReq req = new CancelTheGiftReq(activity.getDeviceId_2(), "CancelTheGift.Req");
        req.setGiftUserid(CardConfig.getInstance().userId);
        req.setGiftMobile(CardConfig.getInstance().mobile);
        req.setCardNo(cardNo);
        req.setGiftId(giftId);
        req.setId(id);

        //第二步序列化请求实体（经监控插桩的Gson调用）
        Gson gson = ((CardBaseActivity) activity).gson;
        String jsonString = !(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req);
        //第三步设置回调  发起请求
        activity.doObRequest(jsonString, new PurchaseObserver<ResponseBaseEntity>(activity) {
            @Override
            public void onSuccess(ResponseBaseEntity responseBaseEntity) {
                super.onSuccess(responseBaseEntity);
                activity.showToast("取消贈送成功");
                // Back to page 1 and load more on again, since addPage may have turned it off at
                // the last page.
                currentPage = 1;
                smartRefreshLayout.setEnableLoadMore(true);
                getGiftFukaRecord(true);
            }
        });
    }

    /**
     * Same confirm flow as cancelDialog, but the confirm button deletes the record.
     */
    private void deleteDialog(final TheGiftFukaRecordItem item) {
        activity.createDialog("提示", "删除后将无法看到该笔订单，确定删除吗？",
                "确定", "取消", v -> deleteTheGift(item.getCardNo(), item.getGiftId(), item.getId()),
                v -> {
                }).show();
    }

    /**
     * Sends the same request class as cancelTheGift, told apart only by the message name.
     */
    private void deleteTheGift(String cardNo, String giftId, String id) {
        //第一步设置请求实体
        CancelTheGiftReq req = new CancelTheGiftReq(activity.getDeviceId_2(), "DeleteTheGift.Req");
        req.setGiftUserid(CardConfig.getInstance().userId);
        req.setGiftMobile(CardConfig.getInstance().mobile);
        req.setCardNo(cardNo);
        req.setGiftId(giftId);
        req.setId(id);

        //第二步序列化请求实体（经监控插桩的Gson调用）
        Gson gson = ((CardBaseActivity) activity).gson;
        String jsonString = !(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req);
        //第三步设置回调  发起请求
        activity.doObRequest(jsonString, new PurchaseObserver<ResponseBaseEntity>(activity) {
            @Override
            public void onSuccess(ResponseBaseEntity responseBaseEntity) {
                super.onSuccess(responseBaseEntity);
                activity.showToast("删除成功");
                // Rows are cleared before the reload, so if page 1 comes back empty no deleted row
                // stays in the adapter behind the empty view.
                zengyuXinxiAdapter.getData().clear();
                zengyuXinxiAdapter.notifyDataSetChanged();
                currentPage = 1;
                smartRefreshLayout.setEnableLoadMore(true);
                getGiftFukaRecord(true);
            }
        });
    }

    /**
     * 获取赠送记录
     */
    private void getGiftFukaRecord(boolean refresh) {
        // refresh true replaces the adapter's rows with the page, false appends it; the page
        // number is read from currentPage, so callers set it before calling.
        TheGiftFukaRecordRequest request = new TheGiftFukaRecordRequest(activity.getDeviceId_2(), "TheGiftFukaRecord.Req");
        request.setGiftUserId(CardConfig.getInstance().userId);
        request.setGiftMobile(CardConfig.getInstance().mobile);
        // Status is the tab index as text, for example tab 1 gives "1".
        request.setStatus("" + selectTab);

        request.setCurrentPage(currentPage + "");
        // Page size has to stay 10, the rows-per-page figure addPage divides by.
        request.setPageSize("10");

        Gson gson = ((CardBaseActivity) activity).gson;
        String jsonString = !(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request);
        activity.doObRequest(jsonString, new PurchaseObserver<TheGiftFukaRecordRsp>(activity) {
            @Override
            public void onSuccess(TheGiftFukaRecordRsp listResponse) {
                super.onSuccess(listResponse);
                // Stored before any checks, so addPage sees the newest total page count even when
                // this page has no rows.
                CardGiftRecordFragment.this.listResponse = listResponse;
                // A null or empty list shows the tab's hint and hides the whole list, whichever
                // page was asked for, and leaves the adapter's rows untouched.
                if (listResponse.getList() == null || CardGiftRecordFragment.this.listResponse.getList().size() == 0) {
                    if (selectTab == 0) {
                        zengyu_hint_tv.setText("暂时没有赠予的卡");
                    } else {
                        zengyu_hint_tv.setText("暂时没有收到的卡");
                    }
                    no_msg_LL.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                } else {
                    no_msg_LL.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    // Only page 1 loads pass true, so later pages are added after the rows already
                    // shown.
                    if (refresh) {
                        zengyuXinxiAdapter.setNewInstance(CardGiftRecordFragment.this.listResponse.getList());
                    } else {
                        zengyuXinxiAdapter.addData(CardGiftRecordFragment.this.listResponse.getList());
                    }
                }
            }
        });
    }

    private void initRefershLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.normal_space);
        recyclerView.addItemDecoration(new ItemDecoration(itemSpace));
        // The null check keeps one adapter per fragment when onCreateView runs again; its rows are
        // still replaced by the page 1 load at the end of this method.
        if (zengyuXinxiAdapter == null) {
            zengyuXinxiAdapter = new CardGiftRecordAdapter(getActivity(), selectTab);
            // The adapter's cancel and delete actions arrive here and go through the confirm
            // dialogs before any request is sent.
            zengyuXinxiAdapter.setZengyuCallBack(new CardGiftRecordAdapter.ZengyuCallBack() {
                @Override
                public void cancle(TheGiftFukaRecordItem item) {
                    cancelDialog(item);
                }

                @Override
                public void delete(TheGiftFukaRecordItem item) {
                    deleteDialog(item);
                }
            });
        }
        recyclerView.setAdapter(zengyuXinxiAdapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setArrowResource(R.drawable.card_icon_home_refresh);
        classicsHeader.setProgressResource(R.drawable.card_icon_home_refresh);

        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        classicsFooter.setArrowResource(R.drawable.card_icon_home_refresh);
        classicsFooter.setProgressResource(R.drawable.card_icon_home_refresh);

        smartRefreshLayout.setRefreshHeader(classicsHeader);
        smartRefreshLayout.setRefreshFooter(classicsFooter);

        //上下拉刷新
        smartRefreshLayout.setEnableLoadMore(true);//启用加载更多
        smartRefreshLayout.setEnableRefresh(false);//禁用刷新

        // With refresh turned off above, only onLoadMore does work; onRefresh just ends the header
        // state.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the footer animation at once, before the request starts, so the spinner
                // does not wait for the network.
                refreshLayout.finishLoadMore(0);
                addPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(0);
            }
        });

        // The first load always asks for page 1 with refresh true.
        currentPage = 1;
        getGiftFukaRecord(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.f_2.b(getClass().getName(),
                "com.bratenix.card.sdk.fragment.CardGiftRecordFragment", container);
        // All four views are looked up before initRefershLayout, which uses each of them.
        view = inflater.inflate(R.layout.card_fragment_gift_record, container, false);
        // The cast throws ClassCastException unless the host is a CardBaseActivity.
        activity = (CardBaseActivity) getActivity();
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        zengyu_hint_tv = view.findViewById(R.id.zengyu_hint_tv);
        no_msg_LL = view.findViewById(R.id.no_msg_LL);

        initRefershLayout();
        com.networkbench.agent.impl.instrumentation.f_2.c(getClass().getName(),
                "com.bratenix.card.sdk.fragment.CardGiftRecordFragment");
        return view;
    }

    /**
     * onCreate, onStart, onResume, onPause and setUserVisibleHint each add calls around super and
     * otherwise keep the default fragment behaviour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        z_2.F(getClass().getName());
        super.onCreate(savedInstanceState);
        com.networkbench.agent.impl.instrumentation.f_2.a(getClass().getName());
    }

    @Override
    public void onPause() {
        // The extra call runs before super, while the fragment has not yet paused.
        com.networkbench.agent.impl.instrumentation.f_2.k().d(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.f_2.e(getClass().getName(),
                "com.bratenix.card.sdk.fragment.CardGiftRecordFragment");
        super.onResume();
        com.networkbench.agent.impl.instrumentation.f_2.f(getClass().getName(),
                "com.bratenix.card.sdk.fragment.CardGiftRecordFragment");
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.instrumentation.f_2.k()
                .g(getClass().getName(), "com.bratenix.card.sdk.fragment.CardGiftRecordFragment", this);
        super.onStart();
        com.networkbench.agent.impl.instrumentation.f_2.h(getClass().getName(),
                "com.bratenix.card.sdk.fragment.CardGiftRecordFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The extra call gets the new visibility value before super stores it.
        com.networkbench.agent.impl.instrumentation.f_2.l(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
