/*
 * Collects a new six-digit card password and its confirmation in two PassGuardEdit fields and
 * sends them in a ResetCardPwdSign request. mobileMac and cardNo arrive as intent extras, and the
 * mobile number comes from CardConfig. initView sets up PassGuardKeyUtils, whose callback attaches
 * the keyboards, and keeps both fields disabled for the first second. onClick checks the values
 * read with getOutput0, doResetPayPwd sends them, and the button of the success dialog closes the
 * screen; onDestroy releases the PassGuardKeyUtils handler.
 */
package com.bratenix.card.sdk.act.common;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.ResetCardPwdInfo;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.core.utils.PassGuardKeyUtils;

@m_2
public class CardUpdatePwdNextact extends CardBaseActivity implements View.OnClickListener {

    public a0 _nbs_trace;

    //header start
    private ImageView btn_return;
    private TextView tvTitle;
    //header end

    private TextView btnNext;

    private PassGuardEdit setNewPayPwd, setNewPaySurePwd;

    /**
     * Maximum length given to both keyboards. onClick checks the literal 6 instead of this field,
     * so change both together.
     */
    private final int PWD_MAX_LENGTH = 6;

    /**
     * Both start empty and are overwritten on each Next click by the getOutput0 value of their
     * field. doResetPayPwd sends them as password and password1.
     */
    private String newPayPwd = "", surePayPwd = "";

    private PassGuardKeyUtils passGuardEridUtils;

    private String mobileMac;

    private String cardNo;

    /**
     * Builds the reset request from the CardConfig mobile number, the code and card number passed
     * from CardUpdatePwdCheckAct, and both password outputs. It then serializes the request with
     * the gson inherited from CardBaseActivity and sends it.
     */
    private void doResetPayPwd() {

        ResetCardPwdInfo resetCardPwdInfo = new ResetCardPwdInfo(getDeviceId_2(), "ResetCardPwdSign.Req");
        // The phone extra is not read, so the number here always comes from CardConfig.
        resetCardPwdInfo.setMobileNum(CardConfig.getInstance().mobile);
        resetCardPwdInfo.setMobileMac(mobileMac);
        resetCardPwdInfo.setCardNo(cardNo);
        resetCardPwdInfo.setPassword(newPayPwd);
        resetCardPwdInfo.setPassword1(surePayPwd);
        String request = null;
        if (!(gson instanceof Gson)) {
            request = gson.toJson(resetCardPwdInfo);
        } else {
            request = g_2.j(gson, resetCardPwdInfo );
        }
        doObRequest(request,
                new PurchaseObserver<ResponseBaseEntity>(CardUpdatePwdNextact.this) {
                    @Override
                    public void onSuccess(ResponseBaseEntity bean) {
                        super.onSuccess(bean);

                        // 提示业务修改成功
                        createDialog("提示", "卡密码修改成功", "确定", "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                b_2.a(view, this);
                                mfinish();
                                b_2.b();
                            }
                        }, null).show();
                    }
                });
    }


    /**
     * Binds the views and wires both clicks to onClick. It then creates PassGuardKeyUtils with
     * CardConfig requestUrl and 20, whose callback limits each password field's keyboard to
     * PWD_MAX_LENGTH.
     */
    private void initView() {
        setNewPayPwd = (PassGuardEdit) findViewById(R.id.set_new_upd_pwd_et);
        setNewPaySurePwd = (PassGuardEdit) findViewById(R.id.set_sure_upd_pwd_et);
        btnNext = (TextView) findViewById(R.id.card_update_pwd_next_btn);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("卡密码");
        btn_return.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        passGuardEridUtils = new PassGuardKeyUtils(this, CardConfig.getInstance().requestUrl, 20, new PassGuardKeyUtils.CallBack() {
            @Override
            public void initPassGuardHandle(String result) {
                // The callback uses passGuardEridUtils, so it relies on that field being assigned
                // by the time it runs.
                passGuardEridUtils.setPassGuardKeyBoard(setNewPayPwd, PWD_MAX_LENGTH);
                passGuardEridUtils.setPassGuardKeyBoard(setNewPaySurePwd, PWD_MAX_LENGTH);
            }
        });
        // Both fields start disabled and unclickable. A Handler created on the main thread during
        // onCreate enables them again 1000 ms later.
        setNewPayPwd.setEnabled(false);
        setNewPayPwd.setClickable(false);
        setNewPaySurePwd.setEnabled(false);
        setNewPaySurePwd.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setNewPayPwd.setEnabled(true);
                setNewPayPwd.setClickable(true);
                setNewPaySurePwd.setEnabled(true);
                setNewPaySurePwd.setClickable(true);
            }
        }, 1000);
    }


    @Override
    public void onClick(View view) {
        b_2.a(view, this);
        int i = view.getId();
        if (i == R.id.card_update_pwd_next_btn) {
            // 完成业务修改
            newPayPwd = setNewPayPwd.getOutput0();
            surePayPwd = setNewPaySurePwd.getOutput0();
            if (TextUtils.isEmpty(newPayPwd)) {
                showToast("请输入福卡密码！");
                // Each early return calls b_2.b() first, matching the b_2.a call at entry and the
                // call at the end.
                b_2.b();
                return;
            } else if (TextUtils.isEmpty(surePayPwd)) {
                showToast("请再次输入福卡密码！");
                b_2.b();
                return;
            } else if (setNewPayPwd.length() != 6 || setNewPaySurePwd.length() != 6) {
                showToast("请输入6位福卡密码！");
                b_2.b();
                return;
            } else {
                doResetPayPwd();
            }

        } else if (i == R.id.btn_return) {
            // 返回
            mfinish();
        }
        b_2.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_update_pwd_next);
        initView();
        // The extras are read after initView. getExtras() is null when the starter put no extras,
        // so both keys are expected from CardUpdatePwdCheckAct.
        mobileMac = getIntent().getExtras().getString("mobileMac");
        cardNo = getIntent().getExtras().getString("cardNo");
        c_2.c();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and removeHandler runs only if initView created the utility.
        super.onDestroy();
        if (passGuardEridUtils != null) {
            passGuardEridUtils.removeHandler();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through mfinish and returns true, so the default back
        // handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * In each lifecycle override the super call keeps its place between the surrounding calls.
     */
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
