/*
 * Builds and pays an electronic-card order in two server steps. The user picks a face value
 * through CardDzkMoneyPopupWindow, a count, and a delivery way for card secrets; the total is
 * redrawn after every change. Commit first creates the card order with VirtualCardMakeOrder and
 * stores its number and cost. It then creates the payment order with CreateOrderFukaSign. Payment
 * goes to the host wallet when enabled and registered, otherwise to the pay SDK, whose success
 * opens CardDzkSuccessAct.
 */
package com.bratenix.card.sdk.act.dzk.buy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.dzk.order.CardDzkSuccessAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CreateOrderFukaSignReq;
import com.bratenix.card.sdk.entity.req.VirtualCardMakeOrderReq;
import com.bratenix.card.sdk.entity.rsp.CreateOrderFukaSignRsp;
import com.bratenix.card.sdk.entity.rsp.VirtualCardMakeOrderRsp;
import com.bratenix.card.sdk.entity.rsp.item.CardTypeStyleItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.view.popupwindow.CardDzkMoneyPopupWindow;
import com.bratenix.core.utils.GlideUtils;
import com.bratenix.paysdk.PaySdk;

/**
 * 电子卡购买：所选卡面下选面值（面值弹窗）和张数、卡密获取方式，下单后去支付，支付成功到电子卡购买结果页
 */
public class CardDzkMoneySelectAct extends CardBaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView btn_return;
    private ImageView dzk_money_style_img;
    private TextView dzk_money_style_name_tv;
    private TextView dzk_money_face_tv;
    private ImageView dzk_money_jian_iv;
    private ImageView dzk_money_jia_iv;
    private TextView dzk_money_count_tv;
    private RadioGroup dzk_money_way_rg;
    private TextView dzk_money_total_tv;
    private Button dzk_money_commit_btn;

    /**
     * May be null. In that case the name and picture stay unset and the order is sent with an
     * empty style id.
     */
    private CardTypeStyleItem cardTypeStyleItem; //所选卡面
    private CardDzkMoneyPopupWindow moneyPopupWindow;
    /**
     * Null until a value is picked in the popup. While null, totals treat it as zero and commit is
     * refused with a toast.
     */
    private String faceMoney; //面值（元）
    /**
     * Never below 1: the minus button stops at 1, and the plus button has no upper limit.
     */
    private int cardNum = 1; //张数
    private int getCardInfosWay = 0; //卡密获取方式 0 短信验证码  1 支付密码
    /**
     * Both are set from the card-order response before the payment order is created. They are then
     * reused by the wallet call and by the success page.
     */
    private String orderNo; //电子卡订单号
    private String orderCost; //订单金额（分）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_dzk_select_money);
        // The extra key is "cardTypeStyleitem" with a lower-case i. initView must run before
        // showTotal because it fills the text views.
        cardTypeStyleItem = (CardTypeStyleItem) getIntent().getSerializableExtra("cardTypeStyleitem");
        initView();
        showTotal();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        dzk_money_style_img = findViewById(R.id.dzk_money_style_img);
        dzk_money_style_name_tv = findViewById(R.id.dzk_money_style_name_tv);
        dzk_money_face_tv = findViewById(R.id.dzk_money_face_tv);
        dzk_money_jian_iv = findViewById(R.id.dzk_money_jian_iv);
        dzk_money_jia_iv = findViewById(R.id.dzk_money_jia_iv);
        dzk_money_count_tv = findViewById(R.id.dzk_money_count_tv);
        dzk_money_way_rg = findViewById(R.id.dzk_money_way_rg);
        dzk_money_total_tv = findViewById(R.id.dzk_money_total_tv);
        dzk_money_commit_btn = findViewById(R.id.dzk_money_commit_btn);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买电子卡");
        if (cardTypeStyleItem != null) {
            dzk_money_style_name_tv.setText(cardTypeStyleItem.getName());
            GlideUtils.loadImage(this, cardTypeStyleItem.getUrl(), dzk_money_style_img, 0, 0);
        }

        btn_return.setOnClickListener(this);
        dzk_money_face_tv.setOnClickListener(this);
        dzk_money_jian_iv.setOnClickListener(this);
        dzk_money_jia_iv.setOnClickListener(this);
        dzk_money_commit_btn.setOnClickListener(this);
        // Only the password option maps to 1. Any other checked id, including the SMS option,
        // gives 0.
        dzk_money_way_rg.setOnCheckedChangeListener((group, checkedId) ->
                getCardInfosWay = checkedId == R.id.dzk_money_way_pwd ? 1 : 0);

        moneyPopupWindow = new CardDzkMoneyPopupWindow(this);
        // Each pick stores the value, updates the face-value text and redraws the total.
        moneyPopupWindow.setDzkPopCallback(money -> {
            faceMoney = money;
            dzk_money_face_tv.setText("¥" + AmountUtils.branTOchyuan2(money));
            showTotal();
        });
    }

    /** 订单金额（分）= 面值 x 张数 */
    private long totalFen() {
        // Example: a face value that converts to 10000 with cardNum 3 gives 30000. Before any pick
        // the result is 0, so the first showTotal shows a zero total.
        return TextUtils.isEmpty(faceMoney) ? 0 : AmountUtils.changeY2Fen(faceMoney) * cardNum;
    }

    private void showTotal() {
        dzk_money_count_tv.setText(cardNum + "");
        // Count and total are redrawn together, so every path that changes cardNum or faceMoney
        // calls this method.
        dzk_money_total_tv.setText("¥" + AmountUtils.branTOchyuan1(totalFen() + ""));
    }

    /** 下单 */
    private void doVirtualCardMakeOrder() {
        if (TextUtils.isEmpty(faceMoney)) {
            showToast("请选择面值");
            return;
        }
        // The service name is given literally here. The order cost sent is the local total, while
        // the payment later uses the cost the server returns.
        VirtualCardMakeOrderReq req = new VirtualCardMakeOrderReq(getDeviceId_2(), "VirtualCardMakeOrder.Req");
        req.setMobile(CardConfig.getInstance().mobile);
        req.setUserId(CardConfig.getInstance().userId);
        req.setCardStyleId(cardTypeStyleItem == null ? "" : cardTypeStyleItem.getId());
        req.setCardFace(AmountUtils.changeY2Fen(faceMoney) + "");
        req.setCardNum(cardNum + "");
        req.setOrderCost(totalFen() + "");
        req.setGetCardInfosWay(getCardInfosWay + "");
        // The payment step starts only after this response, because it needs the order number and
        // cost stored here.
        doObRequest(gson.toJson(req), new PurchaseObserver<VirtualCardMakeOrderRsp>(this) {
            @Override
            public void onSuccess(VirtualCardMakeOrderRsp rsp) {
                super.onSuccess(rsp);
                orderNo = rsp.getOrderNo();
                orderCost = rsp.getOrderCost();
                createFukaOrder();
            }
        });
    }

    /** 支付下单，与电子卡订单列表的去支付相同 */
    private void createFukaOrder() {
        // goodsType "015" and merchantInfoRecordId "051" are fixed for this payment. The amount is
        // the server's orderCost, not the local total.
        CreateOrderFukaSignReq req = new CreateOrderFukaSignReq(getDeviceId_2(), "CreateOrderFukaSign.Req");
        req.setUserId(CardConfig.getInstance().userId);
        req.setGoodsType("015");
        req.setMerchantInfoRecordId("051");
        req.setMerchantOrderAmt(orderCost);
        req.setMerchantOrderId(orderNo);
        req.setPhoneNum(CardConfig.getInstance().mobile);
        req.setMerchantUserId(CardConfig.getInstance().userId);
        doObRequest(gson.toJson(req), new PurchaseObserver<CreateOrderFukaSignRsp>(this) {
            @Override
            public void onSuccess(CreateOrderFukaSignRsp rsp) {
                super.onSuccess(rsp);
                if (CardConfig.getInstance().supportWalletPay && CardConfig.getInstance().walletPayListener != null) {
                    // Type 99 marks an electronic card. getCardInfosWay passes the chosen secret
                    // delivery way on to the host.
                    CardConfig.getInstance().walletPayListener.walletPay(rsp.getMerchantId(), orderNo, rsp.getOrderNo(),
                            orderCost, 0, 99, getCardInfosWay);
                } else {
                    openPay(rsp.getMerchantId(), rsp.getOrderNo());
                }
            }
        });
    }

    private void openPay(String merchantId, String bizOrderNo) {
        openPaySdk(merchantId, bizOrderNo, new PaySdk.PayCallback() {
            @Override
            public void paySuccess(String s) {
                // The success page receives the paid amount, the card order number and the secret
                // delivery way under its own keys.
                Bundle bundle = new Bundle();
                bundle.putString("payMoney", orderCost);
                bundle.putString("orderNo", orderNo);
                bundle.putInt("selectCardPwdType", getCardInfosWay);
                openActivity(CardDzkSuccessAct.class, bundle);
                mfinish();
            }

            // Leaving the pay SDK does nothing, so the user stays here with the same selections.
            @Override
            public void exit(String s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.dzk_money_face_tv) {
            moneyPopupWindow.openFukaPop();
        } else if (id == R.id.dzk_money_jian_iv) {
            if (cardNum > 1) {
                cardNum--;
                showTotal();
            }
        } else if (id == R.id.dzk_money_jia_iv) {
            cardNum++;
            showTotal();
        } else if (id == R.id.dzk_money_commit_btn) {
            doVirtualCardMakeOrder();
        }
    }
}
