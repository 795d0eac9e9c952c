/*
 * Shows the user's electronic-card orders in a paged list filtered by tabs, and lets the user
 * open, pay for, fetch card secrets for, or delete an order. Tab clicks, pull-to-refresh,
 * load-more, deletion and onRestart all lead to doGetOrdersBusiness. That method reads the shared
 * currentPage and orderStatus fields at call time, so callers set them first. A reply with code
 * "0000000" either replaces the adapter's rows (refresh) or is appended to them. Paying runs from
 * payOrder to createFukaOrder for a sign response, then either to the configured wallet listener
 * or to openPay, whose success opens CardDzkSuccessAct with the paid item's data.
 */
package com.bratenix.card.sdk.act.dzk.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardDzkOrderAdapter;
import com.bratenix.card.sdk.adapter.CardTitleBarAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CreateOrderFukaSignReq;
import com.bratenix.card.sdk.entity.req.DeleteVirtualCardOrderReq;
import com.bratenix.card.sdk.entity.req.GetOrdersBusinessReq;
import com.bratenix.card.sdk.entity.rsp.CreateOrderFukaSignRsp;
import com.bratenix.card.sdk.entity.rsp.QueryVirtualCardsListRsp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.entity.rsp.item.QueryVirtualCardsListItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.paysdk.PaySdk;

/**
 * @ClassName: CardDzkOrderListAct.java
 * @Description: 电子卡订单列表
 */
@m_2
public class CardDzkOrderListAct extends CardBaseActivity implements View.OnClickListener {

    private View btn_return;
    private TextView tvTitle;
    private RelativeLayout card_act_no_order_ll;
    private GridView dzk_title_gridview;
    private CardTitleBarAdapter titleBarAdapter;
    private RecyclerView recyclerView;
    private CardDzkOrderAdapter cardDzkOrderAdapter;
    private SmartRefreshLayout smartRefreshLayout; //刷新加载
    /**
     * Starts at 1 and is set back to 1 before every full reload. addPage recomputes it from the
     * number of loaded rows instead of adding one to it.
     */
    private int currentPage = 1; //当前页
    private final int pageSize = 10; //页数大小
    /**
     * The tab order must match the positions mapped in getOrderStatusByPos, where position 0 is
     * the first title here.
     */
    private final String[] titles = {"全 部", "待付款", "已完成", "已关闭"}; //标题
    /**
     * This is null until a tab is clicked, so the first load and every reload before a tab click
     * pass null to setStatus.
     */
    private String orderStatus; //0待付款，1充值成功,2充值失败，3全部

    /**
     * The item whose payment is being opened. openPay reads this field when the payment opens.
     */
    private QueryVirtualCardsListItem payOrderItem;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_dzk_order_list);
        initView();
        c_2.c();
    }

    private void initView() {
        btn_return = findViewById(R.id.btn_return);
        tvTitle = findViewById(R.id.tv_title);
        card_act_no_order_ll = findViewById(R.id.card_act_no_order_ll);
        dzk_title_gridview = findViewById(R.id.dzk_title_gridview);
        recyclerView = findViewById(R.id.ordermanager_mlist);
        smartRefreshLayout = findViewById(R.id.refresh_layout);

        titleBarAdapter = new CardTitleBarAdapter(this, titles);
        dzk_title_gridview.setAdapter(titleBarAdapter);

        tvTitle.setText("电子卡订单");

        btn_return.setOnClickListener(this);

        dzk_title_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                b_2.c(view, position, this);
                titleBarAdapter.setSelectPos(position);
                titleBarAdapter.notifyDataSetChanged();
                orderStatus = getOrderStatusByPos(position);

                // The previous tab's rows are cleared and the page is reset to 1. The request then
                // runs with isRefresh false, so its first page is appended to the now empty list.
                // If that page is empty, the empty-state view stays hidden and load-more is
                // switched off.
                cardDzkOrderAdapter.getData().clear();
                cardDzkOrderAdapter.notifyDataSetChanged();
                currentPage = 1;
                doGetOrdersBusiness(false);
                b_2.d();
            }
        });

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        // The adapter's button listener is the dzkBtnClickListener field. An instance field
        // initialiser runs at construction, so it is already set when onCreate reaches this point.
        if (cardDzkOrderAdapter == null) {
            cardDzkOrderAdapter = new CardDzkOrderAdapter(R.layout.card_item_dzk_order);
            cardDzkOrderAdapter.setDzkBtnClickListener(dzkBtnClickListener);
            recyclerView.setAdapter(cardDzkOrderAdapter);
        }

        cardDzkOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The tapped row's item is passed whole, as a Serializable under "orderInfo", to the
            // detail screen.
            bundle.putSerializable("orderInfo", cardDzkOrderAdapter.getItem(position));
            openActivity(CardDzkDetialAct.class, bundle);
        });
        //刷新加载

        ClassicsHeader header = new ClassicsHeader(this);
        header.setArrowResource(R.drawable.card_icon_home_refresh);
        header.setProgressResource(R.drawable.card_icon_home_refresh);

        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setArrowResource(R.drawable.card_icon_home_refresh);
        footer.setProgressResource(R.drawable.card_icon_home_refresh);

        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The footer is closed at once with no delay, before the next page is requested, so
            // the spinner does not wait for the reply.
            refreshLayout.finishLoadMore(0);
            addPage();
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header is closed before the request. Page 1 is then asked for with isRefresh
            // true, so the reply replaces all rows through setNewInstance.
            refreshLayout.finishRefresh();
            currentPage = 1;
            doGetOrdersBusiness(true);
        });

        // The first load uses isRefresh false. An empty first reply shows the toast and disables
        // load-more, but leaves the empty-state view hidden.
        doGetOrdersBusiness(false);
    }

    /**
     * 获取电子卡订单列表
     *
     * @param isRefresh
     */
    private void doGetOrdersBusiness(final boolean isRefresh) {
        // Each call sends the configured mobile number, a page size of 10 and the current page as
        // strings, plus orderStatus.
        GetOrdersBusinessReq req = new GetOrdersBusinessReq(getDeviceId_2(), "QueryVirtualCardsList.Req");
        req.setMobile(CardConfig.getInstance().mobile);
        req.setPageSize(pageSize + "");
        req.setCurrentPage(currentPage + "");
        req.setStatus(orderStatus);
        Gson gson = this.gson;
        // The request is converted by one of two paths, depending on the inherited gson field, and
        // the result goes to doObRequest. The observer's onSuccess handles the typed reply.
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<QueryVirtualCardsListRsp>(CardDzkOrderListAct.this) {
            @Override
            public void onSuccess(QueryVirtualCardsListRsp queryVirtualCardsListRsp) {
                super.onSuccess(queryVirtualCardsListRsp);
                // Any other response code gets no handling here beyond what the PurchaseObserver
                // superclass does.
                if (queryVirtualCardsListRsp.getRespCode().equals("0000000")) {
                    // A null list and an empty list are handled the same way. The empty-state view
                    // only replaces the list on a refresh. M(false) stays in effect until a
                    // non-empty page sets M(true) again.
                    if (queryVirtualCardsListRsp.getListData() == null || queryVirtualCardsListRsp.getListData().size() == 0) {
                        if (isRefresh) {
                            card_act_no_order_ll.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        }
                        smartRefreshLayout.setEnableLoadMore(false);
                        showToast("暂时无更多订单");
                    } else {
                        // A non-empty page hides the empty view and turns load-more back on, even
                        // if an earlier empty page had shown the view or disabled load-more.
                        card_act_no_order_ll.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setEnableLoadMore(true);
                        if (isRefresh) {
                            cardDzkOrderAdapter.setNewInstance(queryVirtualCardsListRsp.getListData());
                        } else {
                            cardDzkOrderAdapter.addData(queryVirtualCardsListRsp.getListData());
                        }
                    }
                }
            }
        });
    }

    // 按标签位置获取订单状态
    private String getOrderStatusByPos(int pos) {
        // Maps a tab position to the status code that is sent. Position 0 gives "3", 1 gives "0",
        // 2 gives "1" and 3 gives "2". Any other position gives an empty string.
        String status = "";
        if (pos == 0) {
            status = "3";
        } else if (pos == 1) {
            status = "0";
        } else if (pos == 2) {
            status = "1";
        } else if (pos == 3) {
            status = "2";
        }
        return status;
    }

    // 上拉获取下一页订单
    private void addPage() {
        // currentPage is read by doGetOrdersBusiness, so it must be set before the request. It
        // follows the rows already loaded: 10 rows give page 2, and rows 11–20 are requested.
        currentPage = (cardDzkOrderAdapter.getData().size() + pageSize - 1) / pageSize + 1;
        // Load-more is turned on before the request, and an empty reply turns it off again.
        // Example: after 15 rows the page is (15 + 9) / 10 + 1 = 3, so the partly filled page 2 is
        // not requested again.
        smartRefreshLayout.setEnableLoadMore(true);
        doGetOrdersBusiness(false);
    }

    /**
     * 删除订单
     *
     * @param orderNo
     */
    private void deleteVirtualCardOrder(String orderNo) {
        DeleteVirtualCardOrderReq req = new DeleteVirtualCardOrderReq(getDeviceId_2(), "DeleteVirtualCardOrder.Req");
        req.setMobile(CardConfig.getInstance().mobile);
        // The row's order number is sent as the order code.
        req.setOrderCode(orderNo);
        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<ResponseBaseEntity>(CardDzkOrderListAct.this) {
            @Override
            public void onSuccess(ResponseBaseEntity responseBaseEntity) {
                super.onSuccess(responseBaseEntity);
                // Only a "0000000" reply reloads the list from page 1 with isRefresh true, which
                // replaces the rows so the deleted order disappears.
                if (responseBaseEntity.getRespCode().equals("0000000")) {
                    showToast("删除成功");
                    currentPage = 1;
                    doGetOrdersBusiness(true);
                }
            }
        });
    }

    CardDzkOrderAdapter.DzkOrderListener dzkBtnClickListener = new CardDzkOrderAdapter.DzkOrderListener() {
        @Override
        public void payOrder(QueryVirtualCardsListItem queryVirtualCardsListItem) {
            // Must be set before createFukaOrder. The sign response sets it again for its own
            // order before openPay reads it.
            payOrderItem = queryVirtualCardsListItem;
            createFukaOrder(queryVirtualCardsListItem);
        }

        // 取卡密
        @Override
        public void getCardPwd(QueryVirtualCardsListItem queryVirtualCardsListItem) {
            Bundle bundle = new Bundle();
            // The card-info way and the order number reach CardDzkSelectPwdAct under
            // "getCardInfosWay" and "orderCode".
            bundle.putInt("getCardInfosWay", queryVirtualCardsListItem.getGetCardInfosWay());
            bundle.putString("orderCode", queryVirtualCardsListItem.getOrderNo());
            openActivity(CardDzkSelectPwdAct.class, bundle);
        }

        // 删除订单
        @Override
        public void deleteOrder(QueryVirtualCardsListItem queryVirtualCardsListItem) {
            // Deletion runs only from the dialog's confirm action. The cancel action does nothing.
            createDialog("提示", "是否删除该条订单记录？", "确定", "取消", view -> deleteVirtualCardOrder(queryVirtualCardsListItem.getOrderNo()), view -> {
            }).show();
        }
    };

    // 支付
    private void createFukaOrder(QueryVirtualCardsListItem queryVirtualCardsListItem) {
        // The sign request carries fixed goods-type and merchant-record codes, the order cost as a
        // string, and the order number as the merchant order id. The configured user id fills both
        // user-id fields.
        CreateOrderFukaSignReq req = new CreateOrderFukaSignReq(getDeviceId_2(), "CreateOrderFukaSign.Req");
        req.setUserId(CardConfig.getInstance().userId);
        req.setGoodsType("015");
        req.setMerchantInfoRecordId("051");
        req.setMerchantOrderAmt(queryVirtualCardsListItem.getOrderCost() + "");
        req.setMerchantOrderId(queryVirtualCardsListItem.getOrderNo());
        req.setPhoneNum(CardConfig.getInstance().mobile);
        req.setMerchantUserId(CardConfig.getInstance().userId);

        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<CreateOrderFukaSignRsp>(CardDzkOrderListAct.this) {
            @Override
            public void onSuccess(CreateOrderFukaSignRsp createOrderFukaSignRsp) {
                super.onSuccess(createOrderFukaSignRsp);
                final String merchantId = createOrderFukaSignRsp.getMerchantId();
                final String bizOrderNo = createOrderFukaSignRsp.getOrderNo();
                //开启支付页面并获取支付结果

                if (CardConfig.getInstance().supportWalletPay && CardConfig.getInstance().walletPayListener != null) {
                    CardConfig.getInstance().walletPayListener.walletPay(merchantId,
                            queryVirtualCardsListItem.getOrderNo(), bizOrderNo,
                            queryVirtualCardsListItem.getOrderCost(), 0,
                            99, queryVirtualCardsListItem.getGetCardInfosWay());
                } else {
                    // Uses the item captured by this request's observer. If a second payOrder is
                    // started while this sign request is pending, this reply still hands openPay
                    // its own order.
                    payOrderItem = queryVirtualCardsListItem;
                    openPay(merchantId, bizOrderNo);
                }
            }
        });
    }

    private void openPay(final String merchantId, final String bizOrderNo) {
        // Copied into a final local at once, so the success callback uses this payment's item even
        // if a later payment changes payOrderItem.
        final QueryVirtualCardsListItem item = payOrderItem;
        openPaySdk(merchantId, bizOrderNo, new PaySdk.PayCallback() {
            @Override
            public void paySuccess(String s) {
                Bundle bundle = new Bundle();
                // This data comes from payOrderItem, the item stored when this payment opened.
                bundle.putString("payMoney", item.getOrderCost());
                bundle.putString("orderNo", item.getOrderNo());
                bundle.putInt("selectCardPwdType", item.getGetCardInfosWay());
                openActivity(CardDzkSuccessAct.class, bundle);
            }

            @Override
            public void exit(String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        b_2.a(v, CardDzkOrderListAct.this);
        // Only the return button is handled here. mfinish is called to close the screen.
        if (v.getId() == R.id.btn_return) {
            mfinish();
        }
        b_2.b();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果是返回键,直接返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            // Returning true consumes the back key, so the superclass's default back handling does
            // not also run. All other keys go to super.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
        protected void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        // Coming back from another screen, such as detail, card secrets or success, reloads page 1
        // with isRefresh true, so the rows show changed statuses or deletions.
        currentPage = 1;
        doGetOrdersBusiness(true);
        
        c_2.e();
    }

    public a0 _nbs_trace;
    
	@Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
    }

	@Override
    public void onStart() {
        // The class name comes from getClass, so a subclass passes its own name rather than this
        // class's.
        com.networkbench.agent.impl.background.b_2.l().c(getClass().getName());
        super.onStart();
        c_2.i();
    }

	@Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(getClass().getName());
        super.onStop();
    }
}
