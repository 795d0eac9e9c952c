/*
 * Confirms and pays a physical-card order built on the previous screen. The PreToOrderBean extra
 * carries the order lines, the buyer details and any chosen address. This screen adds the delivery
 * mode, a delivery region picked in CardCityListAct, and the delivery fee the server quotes for
 * that region. Submitting sends NewMakeOrderSign, then creates the payment order for card value
 * plus service fee plus delivery fee, and pays through the host wallet or the pay SDK. The
 * display, fee and submit steps all share the bean, deliverMode, deliverFee and region.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.stk.order.CardStkOrderListAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.CardMoneyEntity;
import com.bratenix.card.sdk.entity.req.CreateOrderFukaSignReq;
import com.bratenix.card.sdk.entity.req.GetDeliveryFeeReq;
import com.bratenix.card.sdk.entity.req.NewMakeOrderSignReq;
import com.bratenix.card.sdk.entity.req.PreToOrderBean;
import com.bratenix.card.sdk.entity.req.QueryExpressAddressReq;
import com.bratenix.card.sdk.entity.rsp.CreateOrderFukaSignRsp;
import com.bratenix.card.sdk.entity.rsp.GetDeliveryFeeRsp;
import com.bratenix.card.sdk.entity.rsp.NewMakeOrderSignRsp;
import com.bratenix.card.sdk.entity.rsp.QueryExpressAddressResp;
import com.bratenix.card.sdk.entity.rsp.item.QueryExpressAddressItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.paysdk.PaySdk;

import java.util.Map;

/**
 * 实体卡订单确认：面额张数、购买人、配送方式（快递 / 自取）、收货地址与配送地区、快递费，提交订单后去支付
 */
public class CardStkInfoAct extends CardBaseActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell the address list's result from the region
     * list's result.
     */
    private static final int REQUEST_ADDRESS = 1;
    private static final int REQUEST_REGION = 2;

    private TextView tvTitle;
    private ImageView btn_return;
    private TextView stk_info_cards_tv;
    private TextView stk_info_buyer_tv;
    private RadioGroup stk_info_deliver_rg;
    private View stk_info_address_ll;
    private TextView stk_info_address_name_tv;
    private TextView stk_info_address_phone_tv;
    private TextView stk_info_address_detail_tv;
    private View stk_info_region_ll;
    private TextView stk_info_region_tv;
    private TextView stk_info_card_total_tv;
    private TextView stk_info_cost_tv;
    private TextView stk_info_deliver_fee_tv;
    private TextView stk_info_pay_total_tv;
    private Button stk_info_commit_btn;

    private PreToOrderBean preToOrderBean;
    /**
     * Starts as delivery; the radio group switches it between 1 and 2.
     */
    private int deliverMode = 1; //1 快递配送  2 上门自取
    /**
     * Reset to 0 for self pickup and whenever a fetch returns an empty fee. It stays 0 until a
     * region has been chosen.
     */
    private double deliverFee; //快递费（元）
    /**
     * Null until CardCityListAct returns a region. While it is null, no fee is fetched and
     * delivery orders cannot be submitted.
     */
    private Map<String, String> region; //配送地区：provId/provName/cityId/cityName/districtId/districtName

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_stk_info);
        // The bean is required, because showOrder, payTotal and cardNum read it without a null
        // check. The default-address query runs after the first draw and fills in the address when
        // it answers.
        preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        initView();
        showOrder();
        doQueryDefaultAddress();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        stk_info_cards_tv = findViewById(R.id.stk_info_cards_tv);
        stk_info_buyer_tv = findViewById(R.id.stk_info_buyer_tv);
        stk_info_deliver_rg = findViewById(R.id.stk_info_deliver_rg);
        stk_info_address_ll = findViewById(R.id.stk_info_address_ll);
        stk_info_address_name_tv = findViewById(R.id.stk_info_address_name_tv);
        stk_info_address_phone_tv = findViewById(R.id.stk_info_address_phone_tv);
        stk_info_address_detail_tv = findViewById(R.id.stk_info_address_detail_tv);
        stk_info_region_ll = findViewById(R.id.stk_info_region_ll);
        stk_info_region_tv = findViewById(R.id.stk_info_region_tv);
        stk_info_card_total_tv = findViewById(R.id.stk_info_card_total_tv);
        stk_info_cost_tv = findViewById(R.id.stk_info_cost_tv);
        stk_info_deliver_fee_tv = findViewById(R.id.stk_info_deliver_fee_tv);
        stk_info_pay_total_tv = findViewById(R.id.stk_info_pay_total_tv);
        stk_info_commit_btn = findViewById(R.id.stk_info_commit_btn);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("确认订单");
        btn_return.setOnClickListener(this);
        stk_info_address_ll.setOnClickListener(this);
        stk_info_region_ll.setOnClickListener(this);
        stk_info_commit_btn.setOnClickListener(this);
        // Self pickup hides the address and region rows and sets the fee to zero. Switching back
        // to delivery asks for the fee again, which does nothing until a region is set.
        stk_info_deliver_rg.setOnCheckedChangeListener((group, checkedId) -> {
            deliverMode = checkedId == R.id.stk_info_deliver_self ? 2 : 1;
            int visibility = deliverMode == 1 ? View.VISIBLE : View.GONE;
            stk_info_address_ll.setVisibility(visibility);
            stk_info_region_ll.setVisibility(visibility);
            if (deliverMode == 2) {
                deliverFee = 0;
                showAmount();
            } else {
                doGetDeliveryFee();
            }
        });
    }

    /** 面额张数与购买人 */
    private void showOrder() {
        StringBuilder cards = new StringBuilder();
        // Builds one line per order entry, joined by newlines with none at the end. Each line is
        // the formatted face value, then x and the count.
        for (CardMoneyEntity entity : preToOrderBean.getOrderList()) {
            if (cards.length() > 0) cards.append("\n");
            cards.append("面值¥").append(AmountUtils.TOdouble(entity.getOrder_amound())).append(" x").append(entity.getOrder_count());
        }
        stk_info_cards_tv.setText(cards.toString());
        // isPerson 1 shows the company label with the company name, or with nothing if the name is
        // null. Any other value shows the personal label, adding the real name only when it is not
        // empty.
        if (preToOrderBean.getIsPerson() == 1) {
            stk_info_buyer_tv.setText("企业购卡：" + (preToOrderBean.getCompanyName() == null ? "" : preToOrderBean.getCompanyName()));
        } else {
            stk_info_buyer_tv.setText("个人购卡" + (TextUtils.isEmpty(preToOrderBean.getRealName()) ? "" : "：" + preToOrderBean.getRealName()));
        }
        showAmount();
    }

    private void showAddress() {
        QueryExpressAddressItem item = preToOrderBean.getQueryExpressAddressItem();
        // Without an address, the name row shows a prompt and the phone and detail rows are
        // cleared.
        if (item == null) {
            stk_info_address_name_tv.setText("请选择收货地址");
            stk_info_address_phone_tv.setText("");
            stk_info_address_detail_tv.setText("");
        } else {
            stk_info_address_name_tv.setText(item.getUsername());
            stk_info_address_phone_tv.setText(item.getTelephone());
            // The detail row is the location and the street address joined by one space.
            stk_info_address_detail_tv.setText(item.getDelocation() + " " + item.getDeaddress());
        }
    }

    /** 应付 = 卡面合计 + 技术服务费 + 快递费 */
    private double payTotal() {
        return preToOrderBean.getTotal() + preToOrderBean.getCardMoney() + deliverFee;
    }

    private void showAmount() {
        stk_info_card_total_tv.setText("¥" + AmountUtils.TOdouble(preToOrderBean.getTotal()));
        stk_info_cost_tv.setText("¥" + AmountUtils.TOdouble(preToOrderBean.getCardMoney()));
        stk_info_deliver_fee_tv.setText("¥" + AmountUtils.TOdouble(deliverFee));
        stk_info_pay_total_tv.setText("¥" + AmountUtils.TOdouble(payTotal()));
    }

    private int cardNum() {
        int num = 0;
        // Sums the counts of all entries, so entries of 2 and 3 cards give 5. The result is sent
        // with the delivery-fee request.
        for (CardMoneyEntity entity : preToOrderBean.getOrderList()) {
            num += entity.getOrder_count();
        }
        return num;
    }

    /** 带出默认收货地址（没有默认时取第一个） */
    private void doQueryDefaultAddress() {
        QueryExpressAddressReq req = new QueryExpressAddressReq(getDeviceId_2(), "QueryExpressAddress.Req");
        req.setUserid(CardConfig.getInstance().userId);
        doObRequest(gson.toJson(req), new PurchaseObserver<QueryExpressAddressResp>(this) {
            @Override
            public void onSuccess(QueryExpressAddressResp rsp) {
                super.onSuccess(rsp);
                // Only fills in an address when the bean has none, so an address already in the
                // bean is kept.
                if (preToOrderBean.getQueryExpressAddressItem() == null && rsp.getExpressAddressDtos() != null) {
                    for (QueryExpressAddressItem item : rsp.getExpressAddressDtos()) {
                        // The first entry is taken, then any entry with design "1" replaces it.
                        // For A(0), B(1), C(0) the result is B; with several "1" entries the last
                        // one wins.
                        if (preToOrderBean.getQueryExpressAddressItem() == null || "1".equals(item.getDesign())) {
                            preToOrderBean.setQueryExpressAddressItem(item);
                        }
                    }
                }
                // Runs even when nothing was found, in which case it shows the prompt.
                showAddress();
            }
        });
    }

    /** 按配送地区与张数查询快递费 */
    private void doGetDeliveryFee() {
        // With no region yet, the current fee is left as it is.
        if (region == null) {
            return;
        }
        GetDeliveryFeeReq req = new GetDeliveryFeeReq(getDeviceId_2(), "GetDeliveryFee.Req");
        req.setProvId(region.get("provId"));
        req.setCityId(region.get("cityId"));
        req.setCardNum(cardNum() + "");
        req.setCardTotalPrice(AmountUtils.TOdouble(preToOrderBean.getTotal()));
        doObRequest(gson.toJson(req), new PurchaseObserver<GetDeliveryFeeRsp>(this) {
            @Override
            public void onSuccess(GetDeliveryFeeRsp rsp) {
                super.onSuccess(rsp);
                // The reply is applied only while delivery is still selected. If the user switched
                // to self pickup in the meantime, the fee stays 0.
                if (deliverMode == 1) {
                    // An empty fee counts as 0; otherwise the text is parsed as a double.
                    deliverFee = TextUtils.isEmpty(rsp.getDeliverFee()) ? 0 : Double.parseDouble(rsp.getDeliverFee());
                    showAmount();
                }
            }
        });
    }

    /** 提交订单 */
    private void commitOrder() {
        QueryExpressAddressItem address = preToOrderBean.getQueryExpressAddressItem();
        // Address and region are required only for delivery; self pickup submits without them.
        if (deliverMode == 1) {
            if (address == null) {
                showToast("请选择收货地址");
                return;
            }
            if (region == null) {
                showToast("请选择配送地区");
                return;
            }
        }
        NewMakeOrderSignReq req = new NewMakeOrderSignReq(getDeviceId_2(), "NewMakeOrderSign.Req");
        req.setMobile(CardConfig.getInstance().mobile);
        req.setUserId(CardConfig.getInstance().userId);
        req.setOrderList(preToOrderBean.getOrderList());
        req.setCardTotalPrice(AmountUtils.TOdouble(preToOrderBean.getTotal()));
        req.setCost(preToOrderBean.getCardMoney() + "");
        req.setDeliverMode(deliverMode + "");
        req.setDeliverFee(AmountUtils.TOdouble(deliverFee));
        // Contact, address and region fields are filled only for delivery. The checks above ensure
        // both are non-null on this path.
        if (deliverMode == 1) {
            req.setAddressId(address.getId());
            req.setLinkMan(address.getUsername());
            req.setLinkPhone(address.getTelephone());
            req.setAddress(address.getDelocation() + " " + address.getDeaddress());
            req.setProvId(region.get("provId"));
            req.setCityId(region.get("cityId"));
        }
        req.setIsPerson(preToOrderBean.getIsPerson() + "");
        req.setCompanyName(preToOrderBean.getCompanyName());
        req.setRealName(preToOrderBean.getRealName());
        req.setRealNameNum(preToOrderBean.getRealNameNum());
        doObRequest(gson.toJson(req), new PurchaseObserver<NewMakeOrderSignRsp>(this) {
            @Override
            public void onSuccess(NewMakeOrderSignRsp rsp) {
                super.onSuccess(rsp);
                // The payment step needs the server's order code and order type, so it runs only
                // after this reply.
                createFukaOrder(rsp.getOrderCode(), rsp.getOrderType());
            }
        });
    }

    /** 支付下单，与实体卡订单列表的去支付相同 */
    private void createFukaOrder(String orderCode, int orderType) {
        CreateOrderFukaSignReq req = new CreateOrderFukaSignReq(getDeviceId_2(), "CreateOrderSign.Req");
        req.setUserId(CardConfig.getInstance().userId);
        // Order type 1 uses goods type "105" and record id "011". Any other type uses "106" and
        // "012".
        if (orderType == 1) {
            req.setGoodsType("105");
            req.setMerchantInfoRecordId("011");
        } else {
            req.setGoodsType("106");
            req.setMerchantInfoRecordId("012");
        }
        // The amount is payTotal at this moment, converted from its text form by changeY2Fen. A
        // later change to the delivery fee does not alter an order already sent.
        req.setMerchantOrderAmt("" + AmountUtils.changeY2Fen("" + payTotal()));
        req.setMerchantOrderId(orderCode);
        req.setPhoneNum(CardConfig.getInstance().mobile);
        req.setMerchantUserId(CardConfig.getInstance().userId);
        doObRequest(gson.toJson(req), new PurchaseObserver<CreateOrderFukaSignRsp>(this) {
            @Override
            public void onSuccess(CreateOrderFukaSignRsp response) {
                super.onSuccess(response);
                if (CardConfig.getInstance().supportWalletPay && CardConfig.getInstance().walletPayListener != null) {
                    CardConfig.getInstance().walletPayListener.walletPay(response.getMerchantId(), orderCode,
                            response.getOrderNo(), req.getMerchantOrderAmt(), orderType, 98, 0);
                } else {
                    openPay(response.getMerchantId(), response.getOrderNo());
                }
            }
        });
    }

    /** 支付结束（成功或离开）都到实体卡订单列表，未支付的订单在那里可再去支付 */
    private void openPay(String merchantId, String orderNo) {
        openPaySdk(merchantId, orderNo, new PaySdk.PayCallback() {
            @Override
            public void paySuccess(String result) {
                showToast("支付成功");
                openActivity(CardStkOrderListAct.class);
                mfinish();
            }

            // Leaving without paying also opens the order list, so this screen is always finished
            // once the pay SDK returns.
            @Override
            public void exit(String result) {
                openActivity(CardStkOrderListAct.class);
                mfinish();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ADDRESS && data.hasExtra("preToOrderBean")) {
            // The address list returns the whole bean, which replaces the current one. Only the
            // address rows are redrawn.
            preToOrderBean = (PreToOrderBean) data.getSerializableExtra("preToOrderBean");
            showAddress();
        } else if (requestCode == REQUEST_REGION && data.hasExtra("addressInfo")) {
            // The region arrives as a serialised map with the keys listed at the field. A new
            // region triggers a fresh fee request.
            region = (Map<String, String>) data.getSerializableExtra("addressInfo");
            stk_info_region_tv.setText(regionName());
            doGetDeliveryFee();
        }
    }

    private String regionName() {
        StringBuilder name = new StringBuilder();
        // Joins the names that are present with single spaces, in province, city, district order.
        // With no district, names P and C give "P C".
        for (String key : new String[]{"provName", "cityName", "districtName"}) {
            if (region.get(key) != null) {
                if (name.length() > 0) name.append(" ");
                name.append(region.get(key));
            }
        }
        return name.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.stk_info_address_ll) {
            Intent intent = new Intent(this, CardAddressListAct.class);
            // Both pickers receive the current bean and return their choice through
            // onActivityResult, under the request code used here.
            intent.putExtra("preToOrderBean", preToOrderBean);
            startActivityForResult(intent, REQUEST_ADDRESS);
        } else if (id == R.id.stk_info_region_ll) {
            Intent intent = new Intent(this, CardCityListAct.class);
            intent.putExtra("preToOrderBean", preToOrderBean);
            startActivityForResult(intent, REQUEST_REGION);
        } else if (id == R.id.stk_info_commit_btn) {
            commitOrder();
        }
    }
}
