/*
 * Reads the chosen card from the intent, shows its masked number and balance, and validates the
 * typed amount before placing a recharge order. When the order succeeds, payment goes to the
 * host's wallet if it is supported and registered, otherwise to the pay SDK. On the pay SDK path
 * only a successful payment closes the screen.
 */
package com.bratenix.card.sdk.act.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CreateOrderFukaSignReq;
import com.bratenix.card.sdk.entity.rsp.CreateOrderFukaSignRsp;
import com.bratenix.card.sdk.entity.rsp.NewFuKa;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.CardConstant;
import com.bratenix.card.sdk.utils.LibUtils;
import com.bratenix.paysdk.PaySdk;

/**
 * 卡充值：卡管理页选中的卡（extra selectFuka）充入输入的金额。下充值单（CreateOrderFukaSign.Req，金额以分计，
 * content 为卡号），再交给宿主钱包支付（walletPayListener，type INTENT_RECHARGE）或支付 SDK；支付成功后关闭。
 */
public class CardRechargeAct extends CardBaseActivity implements View.OnClickListener {

    /**
     * Required: onCreate reads the card number and balance directly, so the starting intent must
     * carry selectFuka.
     */
    private NewFuKa selectFuka;
    private EditText recharge_money_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_recharge);
        selectFuka = (NewFuKa) getIntent().getSerializableExtra("selectFuka");
        ((TextView) findViewById(R.id.tv_title)).setText("卡充值");
        findViewById(R.id.btn_return).setOnClickListener(this);
        ((TextView) findViewById(R.id.recharge_card_no_tv)).setText(LibUtils.getBankCardNo(selectFuka.getCardNo()));
        ((TextView) findViewById(R.id.recharge_balance_tv)).setText("¥" + AmountUtils.branTOchyuan1(selectFuka.getBalance()));
        recharge_money_et = findViewById(R.id.recharge_money_et);
        Button recharge_btn = findViewById(R.id.recharge_btn);
        recharge_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            mfinish();
        } else if (v.getId() == R.id.recharge_btn) {
            String money = recharge_money_et.getText().toString().trim();
            // Accepts whole numbers or numbers with up to two decimals, and then requires a
            // positive converted amount. "12" and "12.5" pass the pattern; "12.555" and ".5" are
            // refused with the same toast.
            if (TextUtils.isEmpty(money) || !money.matches("\\d+(\\.\\d{1,2})?") || AmountUtils.changeY2Fen(money) <= 0) {
                showToast("请输入充值金额");
                return;
            }
            // The amount is converted again here and sent as a string, in the unit changeY2Fen
            // returns.
            createRechargeOrder(String.valueOf(AmountUtils.changeY2Fen(money)));
        }
    }

    //下充值单
    private void createRechargeOrder(String amount) {
        // The device id and the service name from CardConstant form the request. The user id is
        // sent both as userId and as merchantUserId.
        CreateOrderFukaSignReq req = new CreateOrderFukaSignReq(getDeviceId_2(), CardConstant.CREATE_ORDER_FUKA_SIGN_URL);
        req.setUserId(CardConfig.getInstance().userId);
        req.setTitle("福卡充值");
        // The card number is the order content, which ties the payment to the card being topped
        // up.
        req.setContent(selectFuka.getCardNo());
        req.setMerchantOrderAmt(amount);
        req.setPhoneNum(CardConfig.getInstance().mobile);
        req.setMerchantUserId(CardConfig.getInstance().userId);
        doObRequest(gson.toJson(req), new PurchaseObserver<CreateOrderFukaSignRsp>(this) {
            @Override
            public void onSuccess(CreateOrderFukaSignRsp data) {
                super.onSuccess(data);
                if (CardConfig.getInstance().supportWalletPay && CardConfig.getInstance().walletPayListener != null) {
                    // The card number goes in as the order code and the server's order number as
                    // orderNo. orderType and getCardInfosWay are both 0 for a recharge. Nothing
                    // closes the screen on this branch.
                    CardConfig.getInstance().walletPayListener.walletPay(data.getMerchantId(), selectFuka.getCardNo(),
                            data.getOrderNo(), amount, 0, CardConstant.INTENT_RECHARGE, 0);
                } else {
                    openPaySdk(data.getMerchantId(), data.getOrderNo(), new PaySdk.PayCallback() {
                        @Override
                        public void paySuccess(String s) {
                            showToast("充值成功");
                            mfinish();
                        }

                        // Leaving the pay SDK keeps the screen open, so the user can try again.
                        @Override
                        public void exit(String s) {
                        }
                    });
                }
            }
        });
    }
}
