/*
 * Pays one order. loadPayInfo fetches PAY_INIT for the merchant and order from the init bean,
 * fills the amount and name, builds one radio button per bound card, and may prompt the user to
 * open payment or verify their name. It runs again in onRestart, so returning from the password,
 * verification or card pages refreshes the cards and status. pay sends PAY_ORDER with the selected
 * card's bindId and the password, and queryCardBin turns a typed card number into a
 * PayAddBankInfoActivity launch. Back always reports exit to payCallback.
 */
package com.bratenix.paysdk.act;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratenix.core.view.PopupDialog;
import com.bratenix.paysdk.PaySdkConfig;
import com.bratenix.paysdk.R;
import com.bratenix.paysdk.base.BaseActivity;
import com.bratenix.paysdk.http.CustomerObserver;
import com.bratenix.paysdk.request.PayInitBean;
import com.bratenix.paysdk.request.PayRequest;
import com.bratenix.paysdk.response.CardBinRsp;
import com.bratenix.paysdk.response.PayInitRsp;
import com.bratenix.paysdk.response.entity.BankCardInfo;
import com.bratenix.paysdk.response.entity.PayParamInfo;
import com.bratenix.paysdk.utils.PayConstact;

import cn.passguard.PassGuardEdit;

/**
 * 支付：订单金额、付款银行卡、支付密码 → 支付请求 → payCallback.paySuccess；未开通支付先设密码，未实名提示认证，
 * 无卡时输入卡号绑卡（PayAddBankInfoActivity）
 */
public class PayInitActivity extends BaseActivity {

    private TextView amountView;
    private TextView nameView;
    private RadioGroup cardGroup;
    private EditText addCardNo;
    private PassGuardEdit pwdEdit;
    /**
     * Null until the first PAY_INIT succeeds; pay and queryCardBin do nothing useful before then.
     */
    private PayInitRsp payInit;
    /**
     * These flags let each prompt show at most once per page instance, even though loadPayInfo
     * reruns on every restart.
     */
    private boolean openPrompted;
    private boolean certPrompted;

    @Override
    public int setLayout() {
        return R.layout.pay_activity_init;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.pay_title)).setText("支付");
        amountView = findViewById(R.id.pay_order_amount);
        nameView = findViewById(R.id.pay_order_name);
        cardGroup = findViewById(R.id.pay_card_group);
        addCardNo = findViewById(R.id.pay_add_card_no);
        pwdEdit = findViewById(R.id.pay_pwd);
    }

    @Override
    public void initData() {
        loadPayInfo();
    }

    @Override
    public void initListener() {
        findViewById(R.id.pay_back).setOnClickListener(v -> exit());
        findViewById(R.id.pay_add_card).setOnClickListener(v -> queryCardBin());
        findViewById(R.id.pay_forget_pwd).setOnClickListener(v -> startActivity(new Intent(this, PayFindPwdActivity.class)));
        findViewById(R.id.pay_submit).setOnClickListener(v -> pay());
    }

    /**
     * Every restart sends another PAY_INIT, whichever page the user returns from.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // 从设置密码、实名、绑卡页面回来后刷新
        loadPayInfo();
    }

    private PayInitBean bean() {
        return config().payInitBean;
    }

    private void loadPayInfo() {
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.PAY_INIT, userId())
                .setPhone(bean().getPhone()).setMerNo(bean().getMerNo()).setOrderNo(bean().getOrderNo());
        doRequest(gson.toJson(request), new CustomerObserver<PayInitRsp>(this) {
            @Override
            public void onSuccess(PayInitRsp rsp) {
                payInit = rsp;
                amountView.setText("¥" + rsp.getOrderAmt());
                nameView.setText(rsp.getOrderName());
                // Cleared first so that a reload replaces the list instead of appending a second
                // copy of each card.
                cardGroup.removeAllViews();
                if (rsp.getCards() != null) {
                    for (int i = 0; i < rsp.getCards().size(); i++) {
                        BankCardInfo card = rsp.getCards().get(i);
                        RadioButton button = new RadioButton(PayInitActivity.this);
                        // Ids start at 1 so that id - 1 is the card's index in rsp.getCards(); a
                        // group with nothing checked reports -1, which pay treats as no card.
                        button.setId(i + 1);
                        // Card type "C" is labelled as a credit card; any other value, including
                        // null, is labelled as a debit card.
                        button.setText(card.getBankName() + ("C".equals(card.getCardType()) ? "信用卡" : "储蓄卡") + "（" + card.getCardNo() + "）");
                        cardGroup.addView(button);
                    }
                    if (!rsp.getCards().isEmpty()) {
                        // The first card is preselected; with an empty or null card list nothing
                        // is checked.
                        cardGroup.check(1);
                    }
                }
                prompt(rsp.getPayParams());
            }
        });
    }

    /** 未开通支付时去设置支付密码；已开通但未实名（且显示验证提示）时提示去实名 */
    private void prompt(PayParamInfo params) {
        // A status below 1 means payment is not open, and only the set-password prompt can show.
        // Otherwise the verification prompt shows when showCertHint is on and the auth level is
        // below 2. For example, status "1" with level "1" and the hint on gives the verification
        // prompt.
        if (number(params.getOpenPaymentStatus()) < 1) {
            if (!openPrompted) {
                openPrompted = true;
                PopupDialog.create(this, "提示", "您尚未开通支付服务，请先设置支付密码", "取消", null, "去设置",
                        v -> startActivity(new Intent(this, PaySetPayPwdActivity.class)), false, false, false).show();
            }
        } else if (config().showCertHint && number(params.getAuthLevel()) < 2 && !certPrompted) {
            certPrompted = true;
            PopupDialog.create(this, "提示", "为保障您的资金安全，请先完成实名认证", "取消", null, "去认证",
                    v -> startActivity(new Intent(this, PayCertNameActivity.class)), false, false, false).show();
        }
    }

    /**
     * Null or unparsable text counts as 0, so "abc" for the open status is treated as not opened.
     */
    private static int number(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void pay() {
        if (payInit == null) {
            return;
        }
        // Covers both an empty card list and nothing checked, since both leave the id below 1.
        if (cardGroup.getCheckedRadioButtonId() < 1) {
            showToast("请先添加银行卡");
            return;
        }
        String pwd = pwdEdit.getOutput0();
        // Only the length is checked here, so six characters of any kind are sent.
        if (pwd.length() != 6) {
            showToast("请输入6位支付密码");
            return;
        }
        // Maps the 1-based radio id back to the card it was built from.
        BankCardInfo card = payInit.getCards().get(cardGroup.getCheckedRadioButtonId() - 1);
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.PAY_ORDER, userId())
                .setMerNo(bean().getMerNo()).setOrderNo(bean().getOrderNo()).setCardNo(card.getBindId()).setPayPwd(pwd);
        doRequest(gson.toJson(request), new CustomerObserver<String>(this) {
            @Override
            public void onSuccess(String body) {
                showToast("支付成功");
                paySuccess();
                finish();
            }

            // Keeps the default loading-dialog dismissal and error toast, then clears the password
            // so the next attempt starts empty.
            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                pwdEdit.setText("");
            }
        });
    }

    private void paySuccess() {
        if (PaySdkConfig.getInstance().payCallback != null) {
            PaySdkConfig.getInstance().payCallback.paySuccess(bean().getOrderNo());
        }
    }

    /** 输入的卡号查卡 bin，再去填写持卡人信息 */
    private void queryCardBin() {
        // Spaces are removed first, so a 16-digit number typed in groups of four passes the 12–19
        // digit check.
        String cardNo = addCardNo.getText().toString().replace(" ", "");
        if (payInit == null || !cardNo.matches("\\d{12,19}")) {
            showToast("请输入正确的银行卡号");
            return;
        }
        PayRequest request = new PayRequest(getDeviceId_2(), PayConstact.URL_NAME.QUERY_CARD_BIN, userId()).setCardNo(cardNo);
        doRequest(gson.toJson(request), new CustomerObserver<CardBinRsp>(this) {
            @Override
            public void onSuccess(CardBinRsp rsp) {
                Intent intent = new Intent(PayInitActivity.this, PayAddBankInfoActivity.class);
                // The pay parameters and the card-bin result are handed on so the info page can
                // build the binding request.
                intent.putExtra("payParams", payInit.getPayParams());
                intent.putExtra("cardNo", cardNo);
                intent.putExtra("tractId", rsp.getTractId());
                intent.putExtra("bankNo", rsp.getBankNo());
                intent.putExtra("sentFields", rsp.getSentFields());
                intent.putExtra("cardType", rsp.getCardType());
                intent.putExtra("bankName", rsp.getBankName());
                // The field is cleared before launching, so returning here through onRestart
                // starts with an empty card number.
                addCardNo.setText("");
                startActivity(intent);
            }
        });
    }

    /**
     * Reports exit with the order number from the init bean whether or not payment was tried; a
     * successful payment closes through paySuccess instead and never reaches this.
     */
    private void exit() {
        if (PaySdkConfig.getInstance().payCallback != null) {
            PaySdkConfig.getInstance().payCallback.exit(bean().getOrderNo());
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
