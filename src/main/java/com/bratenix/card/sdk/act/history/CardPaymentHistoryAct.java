/*
 * Shows a paged list of history bills in a RecyclerView inside a SmartRefreshLayout that supports
 * only load-more. initView requests the first page, and initRefreshLayout then creates the adapter
 * that each response appends to. Each load-more gesture goes through addPage, which works out the
 * next page from the rows already shown and the total from the last response. When more rows are
 * expected, addPage calls requestPayData with the shared currentPage and pageSize. An empty
 * response or an exhausted total turns load-more off and shows a toast.
 */
package com.bratenix.card.sdk.act.history;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.background.b_2;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.PaymentHistoryAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.LifeDetialQueryReq;
import com.bratenix.card.sdk.entity.rsp.LifeDetailQueryListRsp;
import com.bratenix.card.sdk.entity.rsp.item.LifeDetailQueryItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * @Description: 历史账单
 */
@m_2
public class CardPaymentHistoryAct extends CardBaseActivity {

    public a0 _nbs_trace;
    private ImageView btnReturn;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PaymentHistoryAdapter historyAdapter;
    /**
     * Holds the total record count from the latest successful response. It stays 0 until the first
     * success, so a load-more before that stops at once.
     */
    private int pageCount;//总记录数
    private int currentPage = 1;
    /**
     * Serves both as the queryCount sent to the server and as the divisor in the page arithmetic
     * in addPage, so the two always agree.
     */
    private final int pageSize = 10;
    /**
     * Passed both to the adapter constructor and as chargeType. Nothing here changes it, so every
     * request sends an empty string.
     */
    private String qufen = "";//区分数据标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_payment_history_list);
        initView();
        initRefreshLayout();
        c_2.c();
    }

    private void initView() {
        btnReturn = findViewById(R.id.btn_return);
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.refresh_layout);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("历史账单");
        btnReturn.setOnClickListener(view -> mfinish());
        requestPayData("");
    }

    private void initRefreshLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // initRefreshLayout runs once from onCreate, so the adapter is created and attached once.
        // The response callback in requestPayData appends to this adapter.
        if (historyAdapter == null) {
            historyAdapter = new PaymentHistoryAdapter(qufen);
            recyclerView.setAdapter(historyAdapter);
        }
        // 刷新尾部
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setArrowResource(R.drawable.card_icon_home_refresh);
        classicsFooter.setProgressResource(R.drawable.card_icon_home_refresh);
        smartRefreshLayout.setRefreshFooter(classicsFooter);
        smartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off, so onRefresh only closes the header. New data arrives only
        // through load-more.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the footer at once instead of waiting for the request. Whether load-more
                // stays on is then decided by addPage or by the response.
                refreshLayout.finishLoadMore(0);
                addPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(0);
            }
        });
    }

    //刷新视图
    private void addPage() {
        // currentPage follows the rows loaded, so a page that failed is asked for again. Example
        // with pageSize 10 and pageCount 25: after page 1 the check is 10 >= 25, so page 2 loads.
        // After page 3 it is 30 >= 25, so loading stops. While pageCount is still 0, the first
        // check already stops.
        boolean hasMoreData = false;//判断是还有更多的数据
        // 已请求的记录数达到总记录数时没有更多数据
        currentPage = (historyAdapter.getData().size() + pageSize - 1) / pageSize + 1;
        // Turns currentPage back into the number of rows already covered, then compares that with
        // the server total.
        if ((currentPage - 1) * pageSize >= pageCount) {
            hasMoreData = false;
        } else {
            hasMoreData = true;
        }
        if (!hasMoreData) {
            showToast("暂时无更多数据");
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        //加载更多
        requestPayData(qufen);
    }

    private void requestPayData(String qufen) {
        LifeDetialQueryReq req = new LifeDetialQueryReq(getDeviceId_2(), "LifeDetailQuery.Req");
        // Both values go out as strings. For example, the second page sends queryCount "10" and
        // pageCount "2".
        req.setQueryCount(pageSize + "");
        req.setPageCount(currentPage + "");
        req.setChargeType(qufen);
        req.setUserId(CardConfig.getInstance().userId);
        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req),
                new PurchaseObserver<LifeDetailQueryListRsp>(this) {
            @Override
            public void onSuccess(LifeDetailQueryListRsp rsp) {
                super.onSuccess(rsp);
                // The total is stored before the empty-list check, so even an empty response
                // updates the limit that addPage uses.
                pageCount = rsp.getTotalRecordCount();
                List<LifeDetailQueryItem> lifeDetailQueryRsp = rsp.getLifeDetailQueryRsp();
                // A null or empty page leaves the adapter untouched and disables load-more until
                // something turns it on again.
                if (lifeDetailQueryRsp == null || lifeDetailQueryRsp.size() == 0) {
                    smartRefreshLayout.setEnableLoadMore(false);
                    showToast("暂时无更多记录");
                    return;
                }
                // Appended rows raise getData().size(), and addPage derives the next page number
                // from that size.
                historyAdapter.addData(lifeDetailQueryRsp);
                smartRefreshLayout.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        c_2.e();
    }

    @Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public void onStart() {
        b_2.l().c(getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        b_2.l().d(getClass().getName());
        super.onStop();
    }
}
