/*
 * Lets a user bind a physical fuka card by typing its card number and the password from the card's
 * back, or by filling the number from a card-scan screen. At startup a background thread collects
 * a device fingerprint. The bind button checks the input in a fixed order before
 * doPersonBindAccount sends the request: number present, 12 to 16 characters, password present, at
 * least 6 characters after trimming, agreement checked. On success the card number goes to
 * CardBindSuccessAct and this page finishes. One specific error code instead offers digital card
 * binding through getDigitalFukaUrl, which opens the returned URL in CardWebviewAct.
 */
package com.bratenix.card.sdk.act.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.BindFukaCardCompatibleReq;
import com.bratenix.card.sdk.entity.req.GetBindDigitalFuKaFunctionReq;
import com.bratenix.card.sdk.entity.rsp.GetShopUrlRsp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.view.dialog.MyDialog;
import com.bratenix.core.dfp.DeviceUtil;
import com.bratenix.core.utils.PassGuardKeyUtils;
import com.bratenix.core.view.CrEditText;
import com.bratenix.scan.card.ScanCardAct;

/**
 * 福卡绑卡页面
 */
@m_2
public class CardBindAct extends CardBaseActivity implements View.OnClickListener {

    public a0 _nbs_trace;//add by APM 自动埋点类
    private TextView tvTitle;
    private TextView qyjf_protrol;

    private ImageView btnReturn;

    /**
     * Card number input; bind clicks read it through getDifferString, and a successful scan result
     * overwrites it.
     */
    private CrEditText bind_entity_cardNo_et;
    /**
     * Password input whose plain text only feeds the emptiness and length checks; the bind request
     * takes its pin from getOutput0 instead.
     */
    private PassGuardEdit f_wallet_card_password;
    private ImageView card_hint_img;
    private ImageView scan_fuka_camera;

    private CheckBox cbProtrol;
    private Button f_bind_entity_btn;

    private MyDialog mMyDialog;

    /**
     * Mirrors the agreement checkbox through the listener set in onCreate; it starts false, so
     * binding is refused until the box is checked.
     */
    private boolean isRead = false;

    /**
     * Set only after every check in onClick passes, so doPersonBindAccount and bindSuccess work
     * with the number that passed validation.
     */
    private String cardNumber;
    /**
     * Holds the plain text last read from the password field on a bind click; it is not placed in
     * the request.
     */
    private String password;
    /**
     * Filled on a background thread, or collected directly when the bind request is built before
     * that thread is done. It stays null only if the lookup throws.
     */
    private volatile String diveceFinger;

    /**
     * Created in initView and released in onDestroy; it attaches the PassGuard keyboard to the
     * password field when its callback fires.
     */
    PassGuardKeyUtils passGuardEridUtils;

    /**
     * Starts the fingerprint lookup, finds and configures the views, picks the card-number hint
     * from scan support and certStatus, and builds the hint dialog; it must run after
     * setContentView because every findViewById depends on that layout.
     */
    private void initView() {
        // 获取设备指纹
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    diveceFinger = DeviceUtil.getDevicesInfo(getApplicationContext(), "", "");
                } catch (Exception e) {
                    // A failed lookup leaves the field unset and shows a permission hint; the
                    // toast is posted to the UI thread because this code runs on the worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("请前往我的-设置-隐私设置，开启获取电话状态权限");
                        }
                    });
                }
            }
        }).start();

        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        btnReturn = (ImageView) this.findViewById(R.id.btn_return);
        tvTitle.setVisibility(View.VISIBLE);

        qyjf_protrol = (TextView) findViewById(R.id.qyjf_protrol);
        bind_entity_cardNo_et = (CrEditText) findViewById(R.id.bind_entity_cardNo_et);

        f_wallet_card_password = (PassGuardEdit) findViewById(R.id.f_wallet_card_password);
        card_hint_img = (ImageView) findViewById(R.id.card_hint_img);
        scan_fuka_camera = (ImageView) findViewById(R.id.scan_fuka_camera);

        cbProtrol = (CheckBox) this.findViewById(R.id.read_xieyi_cb);

        f_bind_entity_btn = (Button) findViewById(R.id.f_bind_entity_btn);

        tvTitle.setText("福卡绑卡");

        f_wallet_card_password.setHint("新卡片请刮开卡片背面的覆膜查看");

        card_hint_img.setOnClickListener(this);
        qyjf_protrol.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        scan_fuka_camera.setOnClickListener(this);
        f_bind_entity_btn.setOnClickListener(this);

        // The scan icon shows only when scanning is supported and certStatus is 2 or more; e.g.
        // supportScanCard true with certStatus 1 hides it and uses the number-only hint, the same
        // as when scanning is unsupported.
        if (CardConfig.getInstance().supportScanCard) {
            if(CardConfig.getInstance().certStatus < 2){
                scan_fuka_camera.setVisibility(View.GONE);
                bind_entity_cardNo_et.setHint("请输入16位福卡卡号");
            } else {
                scan_fuka_camera.setVisibility(View.VISIBLE);
                bind_entity_cardNo_et.setHint("请输入16位卡号或拍照识别卡号");
            }
        } else {
            bind_entity_cardNo_et.setHint("请输入16位福卡卡号");
            scan_fuka_camera.setVisibility(View.GONE);
        }
        f_wallet_card_password.useNumberPad(true);

        // The keyboard is attached inside the callback rather than here, so the password field
        // gets it only once the helper calls back.
        passGuardEridUtils = new PassGuardKeyUtils(this, CardConfig.getInstance().requestUrl, 8,
                ms -> passGuardEridUtils.setPassGuardKeyBoard(f_wallet_card_password, 8));

        initBindCardDialog();
    }

    /**
     * Passed to ScanCardAct.startForResult and matched in onActivityResult, so results from any
     * other launch are ignored.
     */
    private final int REQUEST_SCAN_CARD_CODE = 12;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只处理扫卡成功返回的结果
        if(requestCode == REQUEST_SCAN_CARD_CODE && resultCode == Activity.RESULT_OK) {
            String respCode = data.getStringExtra("respCode");
            String respDesc = data.getStringExtra("respDesc");
            // respCode "0000000" marks a recognized card, and respDesc then holds the number to
            // fill in; any other code clears the number field and shows respDesc as the message.
            if (respCode.equals("0000000")) {
                if (!TextUtils.isEmpty(respDesc)) {
                    bind_entity_cardNo_et.setText(respDesc);
                } else {
                    showToast("识别失败，请重试");
                }
            } else {
                bind_entity_cardNo_et.setText("");
                toastUtils.showToast(respDesc);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // b_2.a runs at entry and b_2.b before every exit, so each early return below calls
        // b_2.b() first.
        b_2.a(view, this);

        int id = view.getId();
        if (id == R.id.qyjf_protrol) {
            Intent intent1 = new Intent(CardBindAct.this, CardWebviewAct.class);
            intent1.putExtra("title", "积分协议");
            intent1.putExtra("url", "https://card.example/frontpageweb/walletwap/cardweb/?code=YOUR_AUTH_CODE&state=STATE#/IntegralRules");
            startActivity(intent1);
        } else if (id == R.id.card_hint_img) {
            mMyDialog.show();
        } else if (id == R.id.scan_fuka_camera) {
            ScanCardAct.startForResult(this, CardConfig.getInstance().isDebug, CardConfig.getInstance().personCustomId, REQUEST_SCAN_CARD_CODE);
        } else if (id == R.id.btn_return) {
            goBack();
        } else if (id == R.id.f_bind_entity_btn) {
            String number = bind_entity_cardNo_et.getDifferString();
            password = f_wallet_card_password.getText().toString();

            if (TextUtils.isEmpty(number)) {
                showToast("卡号不能为空,请输入福卡卡号");
                b_2.b();
                return;
            } else {
                // Accepts 12 to 16 characters inclusive: an 11-character number is rejected, a
                // 16-character one passes.
                if(number.length() < 12 || number.length() > 16) {
                    showToast("请输入正确的福卡卡号");
                    b_2.b();
                    return;
                }
            }

            if(TextUtils.isEmpty(password)) {
                showToast("密码不能为空,请输入福卡背面密码");
                b_2.b();
                return;
            }

            // Length is counted after trim: "12345 " trims to 5 characters and is rejected, while
            // "123456" passes.
            if(password.trim().length() < 6) {
                showToast("输入的密码不正确");
                b_2.b();
                return;
            }

            // The button is also disabled while the box is unchecked, but this check still blocks
            // binding whenever isRead is false.
            if (!isRead) {
                showToast("请阅读《权益积分服务协议》！");
                b_2.b();
                return;
            }

            cardNumber = number;
            doPersonBindAccount();
        }

        b_2.b();
    }

    /**
     * 个人用户绑卡
     */
    private void doPersonBindAccount() {
        // Builds the bind request from CardConfig's user id (used for both memberId and userId)
        // and mobile, the validated card number, and fixed values for the tract, type, cache and
        // bank fields; the observer then routes the outcome to bindSuccess or the error handling
        // below.
        BindFukaCardCompatibleReq req = new BindFukaCardCompatibleReq(getDeviceId_2(), "BindFukaCardCompatible.Req");
        req.setMemberId(CardConfig.getInstance().userId);
        req.setUserId(CardConfig.getInstance().userId);
        req.setCardNo(cardNumber);
        req.setTractId("0");
        req.setCardType("P5");
        req.setCacheId("0");
        req.setBankNo("0");
        req.setBankName("0");
        // The returned value replaces the field, so the fingerprint sent here is also what the
        // field holds afterwards.
        diveceFinger = deviceFinger(diveceFinger);
        req.setDeviceFinger(diveceFinger);
        req.setPhone(CardConfig.getInstance().mobile);
        req.setNeedSMS(false);
        // The pin comes from the PassGuard field's own output, not from the plain password string
        // read in onClick.
        req.setPin(f_wallet_card_password.getOutput0());

        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<ResponseBaseEntity>(this) {

            @Override
            public void onError(String errorCode, String msg) {
                // Only error code "5012091" gets this dialog, whose confirm button requests the
                // digital card URL while cancel has no listener; every other code falls through to
                // PurchaseObserver's default handling.
                if (errorCode.equals("5012091")) {
                    createDialog("提示", msg, "去绑数字福卡", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            b_2.a(view, this);
                            getDigitalFukaUrl();
                            b_2.b();
                        }
                    }, null).show();
                } else {
                    super.onError(errorCode, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBaseEntity rsp) {
                // super.onSuccess runs first, then the page moves on to the success screen.
                super.onSuccess(rsp);
                bindSuccess();
            }
        });
    }

    /**
     * Requests a URL with the user id and login mobile and, on success, opens it in CardWebviewAct
     * while this page stays open behind it; the error dialog in doPersonBindAccount is its only
     * caller.
     */
    private void getDigitalFukaUrl() {
        GetBindDigitalFuKaFunctionReq req = new GetBindDigitalFuKaFunctionReq(getDeviceId_2(), "GetBindDigitalFuKaFunction.Req");
        req.setUserId(CardConfig.getInstance().userId);
        req.setLoginMobile(CardConfig.getInstance().mobile);

        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<GetShopUrlRsp>(this) {

            @Override
            public void onSuccess(GetShopUrlRsp msg) {
                super.onSuccess(msg);
                Intent intent = new Intent(CardBindAct.this, CardWebviewAct.class);
                intent.putExtra("title", "绑定数字福卡");
                intent.putExtra("url", msg.getUrl());
                startActivity(intent);
            }
        });
    }

    private void bindSuccess() {
        Bundle bundle = new Bundle();
        // Spaces are stripped before the number is passed on, and CardBindSuccessAct shows its
        // last four characters; e.g. "1234 5678 9012 3456" becomes "1234567890123456" and is shown
        // as 3456.
        bundle.putString("cardNo", cardNumber.replace(" ", ""));
        openActivity(CardBindSuccessAct.class, bundle);
        mfinish();
    }

    private void cleanText() {
        bind_entity_cardNo_et.setFocusable(true);
        bind_entity_cardNo_et.setText("");
        f_wallet_card_password.clear();
    }

    private void goBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the return icon, closing this page with
        // finish.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(this.getClass().getName());//add by APM 自动埋点类
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_bind_card);

        initView();

        // Keeps isRead and the bind button's enabled state in step with the agreement checkbox.
        cbProtrol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isRead = isChecked;
                f_bind_entity_btn.setEnabled(isChecked);
            }
        });

        bind_entity_cardNo_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        c_2.c();//add by APM 自动埋点类
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because the helper exists only once initView has run; removeHandler
        // releases it along with the page.
        if (passGuardEridUtils != null) passGuardEridUtils.removeHandler();
    }

    @Override
    public void onRestart() {
        c_2.d(this.getClass().getName());//add by APM 自动埋点类
        super.onRestart();
        c_2.e();//add by APM 自动埋点类
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(this.getClass().getName());  //add by APM 自动埋点类
        super.onStart();
        c_2.i();//add by APM 自动埋点类
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        c_2.f(this.getClass().getName());//add by APM 自动埋点类
        super.onResume();
        c_2.g();//add by APM 自动埋点类
    }

    /**
     * 提示弹窗
     */
    private void initBindCardDialog() {
        // Builds the hint dialog once; every card_hint_img click shows this same instance.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.card_dialog_hint, null);
        mMyDialog = new MyDialog(this, 0, 0, dialogView, R.style.Card_Dialog_Style);
        mMyDialog.setCancelable(true);
        // Only the iv_close icon closes the dialog: outside touches are disabled and the key
        // listener consumes the back key, even though setCancelable is true.
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });

        ImageView selfIv = (ImageView) dialogView.findViewById(R.id.iv_close);
        selfIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                mMyDialog.dismiss();
                b_2.b();
            }
        });
    }
}
