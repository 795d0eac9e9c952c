/*
 * Shows the user's card orders as a paged list inside a pull-to-refresh layout, loading pages
 * through doGetOrdersBusiness. A refresh resets currentPage to 1 and replaces the rows, while
 * load-more appends the next page. The shared fields currentPage and recordCount tie these two
 * paths together. Row buttons call back into orderInterfac, which either starts a payment,
 * confirms receipt or opens the logistics web page. Tapping a row opens the order detail screen. A
 * payment goes through the wallet listener or PaySdk, and a PaySdk success shows a dialog whose
 * button reloads the first page.
 */
package com.bratenix.card.sdk.act.stk.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.card.sdk.adapter.CardStkOrderAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CreateOrderFukaSignReq;
import com.bratenix.card.sdk.entity.req.GetConfirmReceiptBusinessReq;
import com.bratenix.card.sdk.entity.req.GetOrdersBusinessReq;
import com.bratenix.card.sdk.entity.rsp.CreateOrderFukaSignRsp;
import com.bratenix.card.sdk.entity.rsp.GetOrdersBusinessData;
import com.bratenix.card.sdk.entity.rsp.GetOrdersBusinessRsp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.entity.rsp.item.GetOrdersBusinessItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.CardConstant;
import com.bratenix.card.sdk.utils.DateUtils;
import com.bratenix.core.view.PopupDialog;
import com.bratenix.paysdk.PaySdk;

public class CardStkOrderListAct extends CardBaseActivity implements View.OnClickListener {
    private ImageView btnReturn;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private RelativeLayout card_act_no_order_ll;
    private SmartRefreshLayout smartRefreshLayout;
    private CardStkOrderAdapter cardStkOrderAdapter;
    /**
     * One-based page number sent with each list request. Every full reload sets it back to 1
     * before the request, and addPage recomputes it from the loaded row count.
     */
    private int currentPage = 1;
    private final int pageSize = 10;

    /**
     * Total count from the last successful list response. addPage compares the next page number
     * against it to decide whether a load-more request is sent at all.
     */
    int recordCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_stk_order);
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return to this activity reloads page 1 in refresh mode, so the rows are replaced
        // rather than appended.
        currentPage = 1;
        doGetOrdersBusiness(true);
    }

    private void addPage() {
        // The page number follows the rows already loaded, so a page that failed is asked for
        // again: 10 rows give page 2. Refresh, receipt confirmation and payment success reset it.
        currentPage = (cardStkOrderAdapter.getData().size() + pageSize - 1) / pageSize + 1;
        // When the computed page is above recordCount, no request is sent and load-more is
        // switched off. Otherwise load-more is turned back on and the page is appended. Example:
        // 20 rows loaded with recordCount 3 gives page 3, which is not above 3, so page 3 is
        // requested.
        if (currentPage > recordCount) {
            //暂无更多订单
            showToast("暂时无更多订单");
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            doGetOrdersBusiness(false);
        }
    }

    /**
     * Adapter callbacks fired from row controls; they link a row to payment, receipt confirmation
     * or logistics.
     */
    CardStkOrderAdapter.StkOrderInter orderInterfac = new CardStkOrderAdapter.StkOrderInter() {

        @Override
        public void parseOrderInfo(GetOrdersBusinessItem order_data) {
            // Pay status 0 starts a payment. Pay status 1 acts only for deliver modes 1 and 3:
            // deliver status 2 sends a receipt confirmation and status 5 only shows a toast. Every
            // other combination does nothing.
            switch (order_data.getPayStatus()) {
                case 0://待支付
                    createFukaOrder(order_data);
                    break;
                case 1://已支付
                    if (order_data.getDeliverMode() == 1 || order_data.getDeliverMode() == 3) {
                        switch (order_data.getDeliverStatus()) {
                            case 2:
                                doGetConfirmReceiptBusiness(order_data.getOrderCode(), CardConfig.getInstance().mobile);
                                break;
                            case 5://已签收
                                showToast("该订单已签收");
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void openEmsWeb(String ems_url) {
            Bundle bundle = new Bundle();
            // The row's logistics value is appended to CardConstant.EMS_URL and opened in
            // CardWebviewAct with status "0" and a fixed title.
            bundle.putString("url", CardConstant.EMS_URL + ems_url);
            bundle.putString("status", "0");
            bundle.putString("title", "查看物流");
            openActivity(CardWebviewAct.class, bundle);
        }

    };


    /**
     * Builds a sign request from the row, sends it, and passes the returned merchant id and order
     * number on to the payment step.
     */
    private void createFukaOrder(GetOrdersBusinessItem order_data) {
        CreateOrderFukaSignReq req = new CreateOrderFukaSignReq(getDeviceId_2(), "CreateOrderSign.Req");
        req.setUserId(CardConfig.getInstance().userId);
        // Order type 1 selects one goods type and merchant record pair; any other type gets the
        // other pair.
        if (order_data.getOrderType() == 1) {
            req.setGoodsType("105");
            req.setMerchantInfoRecordId("011");
        } else {
            req.setGoodsType("106");
            req.setMerchantInfoRecordId("012");
        }
        // The amount is the card total price plus delivery fee plus cost, converted by
        // AmountUtils.changeY2Fen and stored as a string. The same string is read back from req
        // for the wallet call.
        req.setMerchantOrderAmt("" + AmountUtils.changeY2Fen("" + (order_data.getCardTotalPrice() + order_data.getDeliverFee() + order_data.getCost())));
        req.setMerchantOrderId(order_data.getOrderCode());
        req.setPhoneNum(CardConfig.getInstance().mobile);
        req.setMerchantUserId(CardConfig.getInstance().userId);
        doObRequest(gson.toJson(req), new PurchaseObserver<CreateOrderFukaSignRsp>(CardStkOrderListAct.this) {
            @Override
            public void onSuccess(CreateOrderFukaSignRsp response) {
                super.onSuccess(response);
                // The wallet path needs both the flag and a non-null listener; otherwise PaySdk
                // opens. On the wallet path this screen shows no success dialog and does not
                // reload the list.
                if (CardConfig.getInstance().supportWalletPay && CardConfig.getInstance().walletPayListener != null) {
                    CardConfig.getInstance().walletPayListener.walletPay(response.getMerchantId(), order_data.getOrderCode(),
                            response.getOrderNo(), req.getMerchantOrderAmt(), order_data.getOrderType(), 98, 0);
                } else {
                    openPay(response.getMerchantId(), response.getOrderNo());
                }
            }
        });
    }

    /**
     * Asks the server to mark the order as received for this mobile number.
     */
    private void doGetConfirmReceiptBusiness(String ordercode, String mobile) {
        GetConfirmReceiptBusinessReq req = new GetConfirmReceiptBusinessReq(getDeviceId_2(), "GetConfirmReceiptBusiness.Req");
        req.setOrderCode(ordercode);
        req.setMobile(mobile);
        doObRequest(gson.toJson(req), new PurchaseObserver<ResponseBaseEntity>(CardStkOrderListAct.this) {
            @Override
            public void onSuccess(ResponseBaseEntity response) {
                super.onSuccess(response);
                // Only the fixed success code triggers the toast and the reload of page 1 in
                // refresh mode, which replaces the row with its new status. Any other code changes
                // nothing on screen.
                if (response != null && response.getRespCode().equals("0000000")) {
                    showToast("收货成功");

                    currentPage = 1;
                    doGetOrdersBusiness(true);
                }
            }
        });
    }

    /**
     * With isToBeRefresh true the rows are replaced and an empty result may show the empty view;
     * with false they are appended. Each request uses the current currentPage and pageSize, the
     * mobile from CardConfig, a fixed start time and the current time as end.
     */
    private void doGetOrdersBusiness(boolean isToBeRefresh) {
        GetOrdersBusinessReq req = new GetOrdersBusinessReq(getDeviceId_2(), "GetOrdersBusiness.Req");
        req.setOrderCode("");
        req.setMobile(CardConfig.getInstance().mobile);
        req.setOrderStatus("-1");
        req.setCardType("0");
        req.setOrderStartTime("2016-02-01 00:00:00");
        req.setOrderEndTime(DateUtils.getStringDate());
        req.setLinkMan("");
        req.setPageSize(pageSize + "");
        req.setCurrentPage(currentPage + "");
        doObRequest(gson.toJson(req), new PurchaseObserver<GetOrdersBusinessRsp>(CardStkOrderListAct.this) {
            @Override
            public void onSuccess(GetOrdersBusinessRsp response) {
                super.onSuccess(response);
                // Responses with any other code leave the rows, currentPage and recordCount
                // untouched. recordCount is updated before the emptiness check, so even an empty
                // page updates it.
                if (response.getRespCode().equals("0000000")) {
                    GetOrdersBusinessData data = response.getData();
                    recordCount = data.getTotalCount();

                    // An empty page always turns load-more off. Only a refresh switches to the
                    // empty-state layout; the first load in initRefreshLayout passes false, so an
                    // empty first result keeps the list layout shown.
                    if (data.getPageData() == null || data.getPageData().size() == 0) {
                        showToast("暂时无更多订单");
                        smartRefreshLayout.setEnableLoadMore(false);

                        if (isToBeRefresh) {
                            //当前无订单
                            card_act_no_order_ll.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        card_act_no_order_ll.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // setNewInstance replaces the rows and so resets the row count that
                        // addPage derives the next page from; addData appends to it.
                        if (isToBeRefresh) {
                            cardStkOrderAdapter.setNewInstance(data.getPageData());
                        } else {
                            cardStkOrderAdapter.addData(data.getPageData());
                        }
                    }
                }
            }
        });
    }


    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        btnReturn = findViewById(R.id.btn_return);
        card_act_no_order_ll = findViewById(R.id.card_act_no_order_ll);
        recyclerView = findViewById(R.id.ordermanager_mlist);
        smartRefreshLayout = findViewById(R.id.refresh_layout);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("实体卡订单");
        btnReturn.setOnClickListener(this);
        initRefreshLayout();
    }

    /**
     * Sets up the list and adapter, the row click, the header and footer, and both listeners, then
     * sends the first request. The listeners must be registered before any refresh can fire.
     */
    private void initRefreshLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The null guard creates and attaches the adapter and its callbacks only once.
        if (cardStkOrderAdapter == null) {
            cardStkOrderAdapter = new CardStkOrderAdapter(R.layout.card_item_stk_order);
            cardStkOrderAdapter.setOrderInterfac(orderInterfac);
            recyclerView.setAdapter(cardStkOrderAdapter);
        }

        cardStkOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's order code is the only value passed to the detail screen.
                GetOrdersBusinessItem data = (GetOrdersBusinessItem) cardStkOrderAdapter.getItem(position);
                bundle.putString("orderCode", data.getOrderCode());
                openActivity(CardStkOrderDetialAct.class, bundle);
            }
        });

        ClassicsHeader header = new ClassicsHeader(this);
        header.setArrowResource(R.drawable.card_icon_home_refresh);
        header.setProgressResource(R.drawable.card_icon_home_refresh);
        ClassicsFooter footer = new ClassicsFooter(this);
        footer.setArrowResource(R.drawable.card_icon_home_refresh);
        footer.setProgressResource(R.drawable.card_icon_home_refresh);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);


        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // finishLoadMore(0) closes the footer at once, before the request returns. addPage
            // then decides whether a request is sent.
            refreshLayout.finishLoadMore(0);
            addPage();
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes immediately. Load-more is re-enabled because an earlier empty page
            // or the page limit may have turned it off, and page 1 then replaces the list.
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
            currentPage = 1;
            doGetOrdersBusiness(true);
        });

        // The first load uses page 1 in append mode into the still-empty adapter.
        doGetOrdersBusiness(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_return) {
            goback();
        }
    }

    /**
     * Both the title bar back button and the hardware back key end here.
     */
    private void goback() {
        mfinish();
    }

    private void openPay(String merchantId, String orderNo) {
        // Only paySuccess reacts; exit leaves the screen as it is.
        openPaySdk(merchantId, orderNo, new PaySdk.PayCallback() {
            @Override
            public void paySuccess(String result) {
                initSuccessDialog();
            }

            @Override
            public void exit(String result) {
            }

        });
    }

    private void initSuccessDialog() {
        // Tapping the button reloads page 1 in refresh mode. If the dialog closes by the timer
        // instead, the list is not reloaded.
        PopupDialog dialog = createDialog("支付成功", "相关专员会在2-3个工作日联系\n您进行出卡配送事宜，如\n有问题请拨打客服电话400-555-0100", "确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                doGetOrdersBusiness(true);
            }
        }, null);
        dialog.show();
        // A background thread waits three seconds and then dismisses the dialog; an interrupted
        // sleep is printed and the dismiss still runs.
        new Thread(){
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to goback, so it closes the screen the same way as
        // the back button; all other keys get default handling.
        if (keyCode == event.KEYCODE_BACK) {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
