/*
 * Collects a credit card number from the user and registers it as a repayment card. loadRealName
 * runs on start-up and again on each restart to fetch the verified name, which fills the hint
 * texts and becomes the customer value sent with the card. Pressing next strips spaces from the
 * number, requires a non-empty number and a ticked agreement box, then calls addCreditCard; on a
 * success code it opens CCRepaymentNextActivity with the returned card details. Other links open
 * the supported-bank list and the service agreement page.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.GetAuthRealNameRsp;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpAddCreditCardRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.http.CustomerObserver;
import com.bratenix.paltform.credit.sdk.http.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.BankCardTextWatcher;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;

@m_2
public class CCRepaymentActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = CCRepaymentActivity.class.getSimpleName();

    public a0 _nbs_trace;
    private TextView titleView;
    private TextView returnButton;
    private TextView nameHintView;
    private TextView certNameView;
    private EditText cardNoEdit;
    private TextView supportBankView;
    private CheckBox agreeCheckBox;
    private TextView agreementView;
    private Button submitButton;

    /**
     * Mirrors the agreement check box; it starts false and changes only through the box's
     * listener.
     */
    private boolean agreed;
    private String cardNo;
    /**
     * Sent as the customer value when a card is added; it stays XX unless the real-name request
     * returns a non-empty name.
     */
    private String customName = "XX";

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_repayment;
    }

    @Override
    public void onClick(View v) {
        b_2.a(v, this);
        if (v.getId() == R.id.btn_return) {
            finish();
        } else if (v.getId() == R.id.repay_toview_support_bank) {
            // 支持的银行
            openActivity(CCCreditCardSupportActivity.class);
        } else if (v.getId() == R.id.agree_read_tv2) {
             // 打开用户协议
             Intent intent = new Intent(this,CCProtocolActivity.class);
             // No loadType extra is set, so CCProtocolActivity loads this value as an address
             // rather than as HTML content.
             intent.putExtra("url",
                     "https://wallet.example/wapweb/pages/unionpay/repayDeal.html");
             intent.putExtra("title","信用卡服务协议");
             startActivity(intent);
        } else if (v.getId() == R.id.sdk_repayment_btn) {
            // 下一步
            String msg;
            // Removes every space, including the grouping spaces added while typing; for example
            // 6222 0212 3456 becomes 622202123456.
            cardNo = cardNoEdit.getText().toString().replaceAll(" ", "");
            // The number check comes before the agreement check, so an empty number is reported
            // even when the box is unticked. Each early return repeats the closing call made at
            // the end of onClick, so every exit path makes it.
            if (TextUtils.isEmpty(cardNo)){
                msg = "请输入您的信用卡卡号";
                showToast(msg);
                b_2.b();
                return;
            }
             if(!agreed){
                 msg = "请阅读并同意《信用卡还款服务协议》！";
                 showToast(msg);
                 b_2.b();
                 return;
            }

            // Apart from being non-empty, the number is sent as typed, minus its spaces.
            addCreditCard(cardNo,customName);
        }
        b_2.b();
    }

    // 添加信用卡
    private void addCreditCard(final String cardNo,String customId) {
        // The second argument travels as customId but carries the name held in customName.
        RequestApi.doUpAddCreditCard(this, cardNo, customId, new CustomerObserver<UpAddCreditCardRsp>(this) {
            @Override
            public void onSuccess(UpAddCreditCardRsp response) {

                // On any other code nothing happens here and the user stays on this screen to try
                // again.
                if (CCConstant.HTTP_RESPONSE_CODE.equals(response.getRespCode())) {

                    Bundle bundle = new Bundle();
                    // Packs the server's account number, bank name and bank number into a
                    // serializable item stored under cardListItem for the next screen.
                    UpRepayCardListItem repayCardListItem = new UpRepayCardListItem();
                    repayCardListItem.accountNo = response.accNo;
                    repayCardListItem.bankName = response.bankName;
                    repayCardListItem.bankNo = response.bankNo;
                    bundle.putSerializable("cardListItem", repayCardListItem);
                    openActivity(CCRepaymentNextActivity.class, bundle);
                    mFinish(CCRepaymentActivity.this);
                }
            }
        });
    }
    //实名认证显示
    private void loadRealName() {
        RequestApi.doGetAuthRealName(this, new CustomerObserver<GetAuthRealNameRsp>(this) {
            @Override
            public void onSuccess(GetAuthRealNameRsp response) {
                // A failing code or an empty name leaves the previous name and hint texts in
                // place.
                if (CCConstant.HTTP_RESPONSE_CODE.equals(response.getRespCode())) {
                    if (!TextUtils.isEmpty(response.customName)){
                        customName = response.customName;
                        nameHintView.setText(
                            "请输入已实名用户"+customName+"本人的信用卡");
                        certNameView.setText(customName);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first real-name lookup writes into views bound by initView, which must already have
        // run.
        loadRealName();
    }

    @Override
    public void initView() {

        titleView = (TextView) findViewById(R.id.tv_title);
        returnButton = (TextView) findViewById(R.id.btn_return);
        nameHintView = (TextView) findViewById(R.id.sdk_repayment_name_hint);
        certNameView = (TextView) findViewById(R.id.repay_cert_name_tv);
        cardNoEdit = (EditText) findViewById(R.id.repay_input_cardno_et);
        supportBankView = (TextView) findViewById(R.id.repay_toview_support_bank);
        agreeCheckBox = (CheckBox) findViewById(R.id.repay_agree_cb);
        agreementView = (TextView) findViewById(R.id.agree_read_tv2);
        submitButton = (Button) findViewById(R.id.sdk_repayment_btn);

        // BankCard追加空格
        BankCardTextWatcher.bind(cardNoEdit);
        // 支持银行下划线 设置
        supportBankView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // 用户协议下划线 设置
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        titleView.setText("信用卡还款");

        returnButton.setOnClickListener(this);
        supportBankView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // 用户协议同意选中
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });
        // 下一步 颜色更换
        setCustomBtnColor(submitButton);

        //支持银行协议颜色
        setCustomProtrolColor(supportBankView);
        //用户协议更改颜色
        setCustomProtrolColor(agreementView);
    }

    /**
     *	 按键静监听
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back closes the screen directly, discarding the entered number.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();

        // Fetches the real name again on each return to this screen, so a name changed while it
        // was hidden is used for the next submit.
        loadRealName();
        c_2.e();
    }

    @Override
    public void onCreate(Bundle bundle) {
        z_2.E(getClass().getName());
        super.onCreate(bundle);
        c_2.c();
    }

    @Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public void onStart() {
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
