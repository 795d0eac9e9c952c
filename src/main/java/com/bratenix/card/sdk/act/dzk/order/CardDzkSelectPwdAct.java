/*
 * Asks for proof of identity before showing card passwords: either a pay password typed on a
 * PassGuardEdit keyboard, or an SMS code. The int extra getCardInfosWay chooses between them: 1
 * means password, anything else means SMS. The send button requests a code through doNewSms and
 * starts a countdown on success. The submit button reads the chosen credential and calls
 * doQueryVirtualCardsInfo. A "0000000" response carries the card data and the order code to
 * CardDzkPwdListActivity and closes this screen.
 */
package com.bratenix.card.sdk.act.dzk.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.NewSmsReq;
import com.bratenix.card.sdk.entity.req.QueryVirtualCardsInfoReq;
import com.bratenix.card.sdk.entity.rsp.QueryVirtualCardsInfoRsp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.LibUtils;
import com.bratenix.core.utils.PassGuardKeyUtils;
import com.bratenix.core.view.CodeCountTextView;

/**
 * 输入验证码或支付密码获取卡密列表页面
 */
public class CardDzkSelectPwdAct extends CardBaseActivity implements View.OnClickListener {
    private TextView tvTitle;//标题名称
    private ImageView btn_return;//返回
    private EditText dzk_select_cardpwd_phone_yzm_et;
    private CodeCountTextView sendPhoneYzm;
    private Button dzk_select_pwd_btn;
    private TextView dzk_select_cardpwd_hint_tv;//相关提示
    private LinearLayout dzk_cardpwd_phone_ll, dzk_cardpwd_pwd_ll;//验证码输入提示框布局
    private PassGuardEdit dzk_cardpwd_pwd_et;//支付密码小键盘输入框

    private PassGuardKeyUtils passGuardUtils;

    private String getCardPwdPhone;//绑定手机号
    private String inputYzm;//验证码
    private int getCardInfosWay;//获取卡密码方式（0-短信验证码，1-支付密码）
    /**
     * Stays null when the intent has no "orderCode" extra. In that case no payment code is sent,
     * and null is forwarded as "orderNo".
     */
    private String orderCode;//订单号

    private TextView dzk_select_cardpwd_phone_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_dzk_select_pwd);
        // getInt returns 0 when the key is missing, which selects the SMS path.
        getCardInfosWay = getIntent().getExtras().getInt("getCardInfosWay");
        if (getIntent().hasExtra("orderCode")) {
            orderCode = getIntent().getExtras().getString("orderCode");
        }
        // The keyboard is wired up asynchronously: setPassGuardKeyBoard runs only from successKey,
        // so the password field has no secure keyboard until the helper calls back.
        passGuardUtils = new PassGuardKeyUtils(this, CardConfig.getInstance().requestUrl, 6,
                new PassGuardKeyUtils.PsgKeyCallback() {
                    @Override
                    public void successKey(String data) {
                        setPassGuardKeyBoard(dzk_cardpwd_pwd_et, 6);
                    }
                });
        initView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("查看卡密");
        if (getCardInfosWay == 1) {//支付密码获取
            dzk_select_cardpwd_hint_tv.setText("支付密码获取卡密");
            dzk_cardpwd_phone_ll.setVisibility(View.GONE);
            dzk_cardpwd_pwd_ll.setVisibility(View.VISIBLE);
        } else {//短信验证码获取
            dzk_select_cardpwd_hint_tv.setText("短信验证码获取卡密");
            // Prefilled from CardConfig; the send click later reads and validates this text.
            dzk_select_cardpwd_phone_et.setText(CardConfig.getInstance().mobile);
            dzk_cardpwd_phone_ll.setVisibility(View.VISIBLE);
            dzk_cardpwd_pwd_ll.setVisibility(View.GONE);
        }
        // The password field ignores input for 1500 ms after creation, and then a Handler
        // re-enables it. This happens in SMS mode too, although the field is hidden there.
        dzk_cardpwd_pwd_et.setEnabled(false);
        dzk_cardpwd_pwd_et.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dzk_cardpwd_pwd_et.setEnabled(true);
                dzk_cardpwd_pwd_et.setClickable(true);
            }
        }, 1500);
    }

    /**
     * 初始化布局界面
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        dzk_select_cardpwd_hint_tv = findViewById(R.id.dzk_select_cardpwd_hint_tv);
        dzk_cardpwd_phone_ll = findViewById(R.id.dzk_cardpwd_phone_ll);
        dzk_cardpwd_pwd_ll = findViewById(R.id.dzk_cardpwd_pwd_ll);
        dzk_select_cardpwd_phone_et = findViewById(R.id.dzk_select_cardpwd_phone_et);
        dzk_select_cardpwd_phone_yzm_et = findViewById(R.id.dzk_select_cardpwd_phone_yzm_et);
        sendPhoneYzm = findViewById(R.id.dzk_select_cardpwd_phone_yzm_send);
        dzk_cardpwd_pwd_et = findViewById(R.id.dzk_cardpwd_pwd_et);
        dzk_select_pwd_btn = findViewById(R.id.dzk_select_pwd_btn);
        sendPhoneYzm.setOnClickListener(this);
        dzk_select_pwd_btn.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        sendPhoneYzm.setCountDownCall(new CodeCountTextView.CountDownCall() {
            @Override
            public void finishDelegate() {
            }

        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_return) {
            mfinish();
        } else if (view.getId() == R.id.dzk_select_cardpwd_phone_yzm_send) {
            // The phone is read here and checked with LibUtils.isMobileNO. However, doNewSms sends
            // to CardConfig's mobile, which is the value prefilled into this field.
            getCardPwdPhone = dzk_select_cardpwd_phone_et.getText().toString().trim();
            if (TextUtils.isEmpty(getCardPwdPhone)) {
                showToast("请输入手机号");
                return;
            }
            if (!(LibUtils.isMobileNO(getCardPwdPhone))) {
                showToast("请输入合法手机号");
                return;
            }
            doNewSms();
        } else if (view.getId() == R.id.dzk_select_pwd_btn) {
            if (getCardInfosWay == 1) {
                String pwd = "";
                // The password is read as SM2/SM4 ciphertext when canSupportSm4 is set, and
                // otherwise through getOutput0. An empty result is treated as nothing entered.
                if (CardConfig.getInstance().canSupportSm4) {
                    pwd = dzk_cardpwd_pwd_et.getSM2SM4Ciphertext();
                } else {
                    pwd = dzk_cardpwd_pwd_et.getOutput0();
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast("请输入支付密码");
                    return;
                }
                doQueryVirtualCardsInfo(pwd, "");
            } else {
                // Only the code is checked for emptiness; the query does not use the phone read
                // here.
                getCardPwdPhone = dzk_select_cardpwd_phone_et.getText().toString().trim();
                inputYzm = dzk_select_cardpwd_phone_yzm_et.getText().toString().trim();
                if (TextUtils.isEmpty(inputYzm)) {
                    showToast("请输入验证码");
                    return;
                }
                doQueryVirtualCardsInfo("", inputYzm);
            }
        }
    }

    private void doNewSms() {
        NewSmsReq req = new NewSmsReq(getDeviceId_2(), "NewSms.Req");
        req.setSmsMobile(CardConfig.getInstance().mobile);
        // The countdown starts only after a "0000000" reply, so after a failed send the button
        // stays usable.
        req.setSmsType("WIRELESS_SET_PHONE");
        doObRequest(gson.toJson(req), new PurchaseObserver<ResponseBaseEntity>(this) {
            @Override
            public void onSuccess(ResponseBaseEntity responseBaseEntity) {
                super.onSuccess(responseBaseEntity);
                if (responseBaseEntity != null) {
                    if (responseBaseEntity.getRespCode().equals("0000000")) {
                        sendPhoneYzm.startCountDown();
                    }
                }
            }
        });
    }

    /**
     * 查询虚拟卡列表信息
     *
     * @param pwd    //支付密码
     * @param yzmStr //验证码
     */
    private void doQueryVirtualCardsInfo(String pwd, String yzmStr) {
        QueryVirtualCardsInfoReq req = new QueryVirtualCardsInfoReq(getDeviceId_2(), "QueryVirtualCardsInfo.Req");
        req.setMobile(CardConfig.getInstance().mobile);
        if (!TextUtils.isEmpty(orderCode)) {
            req.setPaymentCode(orderCode);
        }
        // The way goes out as the string "0" or "1", and only the credential field matching it is
        // set.
        req.setGetCardInfosWay(getCardInfosWay + "");
        if (getCardInfosWay == 1) {//支付密码
            req.setPayPassword(pwd);
        } else {//验证码
            req.setMobileMac(yzmStr);
        }
        doObRequest(gson.toJson(req), new PurchaseObserver<QueryVirtualCardsInfoRsp>(this) {
            @Override
            public void onSuccess(QueryVirtualCardsInfoRsp queryVirtualCardsInfoRsp) {
                super.onSuccess(queryVirtualCardsInfoRsp);
                if (queryVirtualCardsInfoRsp != null) {
                    if (queryVirtualCardsInfoRsp.getRespCode().equals("0000000")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cardInfos", queryVirtualCardsInfoRsp.getData());
                        // The order code travels under the key "orderNo", which is the name
                        // CardDzkPwdListActivity reads.
                        bundle.putString("orderNo", orderCode);
                        openActivity(CardDzkPwdListActivity.class, bundle);
                        // This screen finishes after starting the list, so going back from the
                        // list does not return to this credential form.
                        mfinish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper's handler when the activity is destroyed. The null check covers a
        // destroy that happens before onCreate assigned the helper.
        if (passGuardUtils != null) {
            passGuardUtils.removeHandler();
        }
    }

    /**
     * 设置密码框，键盘监听类等
     *
     * @param output_et
     * @param keyorder
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setPassGuardKeyBoard(final PassGuardEdit output_et, int keyorder) {
        // After the helper sets up the keyboard for output_et, a touch listener replaces the
        // field's default touch handling.
        passGuardUtils.setPassGuardKeyBoard(output_et, keyorder);
        output_et.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The input type is 0 (TYPE_NULL) only while the field handles the touch. This
                // lets focus and the cursor update without calling up the system soft keyboard;
                // the original type is then restored.
                int inType = output_et.getInputType();
                output_et.setInputType(0);
                output_et.onTouchEvent(event);
                output_et.setInputType(inType);
                Editable etable = output_et.getText();
                // Forces the cursor to the end of the text. Returning true consumes the event, so
                // no other touch handling runs.
                if (etable instanceof Spannable) {
                    Selection.setSelection(etable, etable.length());
                }
                return true;
            }
        });
    }

    /**
     * Passes every key straight to the base class, so back-key behaviour is CardBaseActivity's.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
