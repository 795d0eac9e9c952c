/*
 * Shows a scanned card passed in as a SweepRsp extra and lets the user bind it to the current
 * account. onCreate reads the extra, builds the views, and creates one QuickBindCardDialog that is
 * reused to report either result. For sweep type 1 the card number, balance and front image are
 * shown; for type 2 an input dialog opens instead. Tapping the bind image sends a
 * BindFukaCardCompatible request built from CardConfig and the scanned card. Error 5012091 offers
 * a prompt that fetches a URL and opens it in CardWebviewAct.
 */
package com.bratenix.card.sdk.act.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.databinding.CardActQuickBindCardBinding;
import com.bratenix.card.sdk.entity.req.BindFukaCardCompatibleReq;
import com.bratenix.card.sdk.entity.req.GetBindDigitalFuKaFunctionReq;
import com.bratenix.card.sdk.entity.rsp.GetShopUrlRsp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.entity.rsp.SweepRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.view.dialog.InputBindCardDialog;
import com.bratenix.card.sdk.view.dialog.QuickBindCardDialog;
import com.bratenix.core.dfp.DeviceUtil;
import com.bratenix.core.utils.GlideUtils;
import com.bratenix.paltform.credit.sdk.utils.CardNoUtils;

/**
 * 快捷绑卡
 */
@m_2
public class QuickBindCardAct extends CardBaseActivity {

    /**
     * Extra key shared by start() and onCreate(), so both must use this same constant.
     */
    private static final String KEY_SWEEP = "key_sweep";
    public a0 _nbs_trace;
    private CardActQuickBindCardBinding mBinding;
    private SweepRsp mSweepRsp;
    private QuickBindCardDialog quickBindCardDialog;
    /**
     * Filled later by the runnable posted in initView; if reading device info throws, it stays
     * null and the bind request carries null.
     */
    private String diveceFinger;

    /**
     * Opens this screen with the scanned card attached; SweepRsp travels as a Serializable extra.
     */
    public static void start(Context context, SweepRsp sweepRsp) {
        Intent starter = new Intent(context, QuickBindCardAct.class);
        starter.putExtra(KEY_SWEEP, sweepRsp);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
z_2.E(getClass().getName()); super.onCreate(savedInstanceState);
        // Null if the activity was launched without start(); initView then leaves the card views
        // empty.
        mSweepRsp = (SweepRsp) getIntent().getSerializableExtra(KEY_SWEEP);
        mBinding = CardActQuickBindCardBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        initListener();
        // The dialog is built once here and reused, so a second bind attempt updates the same
        // dialog.
        initBindCardDialog();
c_2.c();    }

    private void initBindCardDialog() {
        quickBindCardDialog = new QuickBindCardDialog(this);
    }

    private void initListener() {
        mBinding.ivBindCard.setOnClickListener(v -> doPersonBindAccount());
        mBinding.titleLayout.btnReturn.setOnClickListener(view -> goBack());
    }

    private void initView() {
        mBinding.titleLayout.tvTitle.setVisibility(View.VISIBLE);
        mBinding.titleLayout.tvTitle.setText("福卡快捷绑卡");
        // Device info is read in a runnable posted to the parent layout, so it runs after onCreate
        // returns rather than inside it.
        mBinding.llParent.post(() -> {
            try {
                diveceFinger = DeviceUtil.getDevicesInfo(getApplicationContext(), "", "");
            } catch (final Exception e) {
                runOnUiThread(() -> showToast("请前往我的-设置-隐私设置，开启获取电话状态权限"));
            }

        });
        if (mSweepRsp != null) {
            // Only types 1 and 2 are handled; any other type leaves the card views unset and shows
            // no dialog.
            if (mSweepRsp.getSweepType() == 1) {// 福卡
                mBinding.tvCardNum.setText(CardNoUtils.formBankCard(mSweepRsp.cardNo));
                mBinding.tvMoney.setText("卡余额 ¥" + mSweepRsp.getBalance());
                if (!TextUtils.isEmpty(mSweepRsp.getCardFrontImg())) {
                    GlideUtils.loadImage(this, mSweepRsp.getCardFrontImg(), mBinding.ivCover, 0, 0);
                }
            } else if (mSweepRsp.getSweepType() == 2) {
                InputBindCardDialog inputBindCardDialog = new InputBindCardDialog(this);
                inputBindCardDialog.show();
            }
        }
    }

    /**
     * 绑福卡
     */
    private void doPersonBindAccount() {
        // Most fields below are fixed constants; only user, phone, card number, PIN and device
        // fingerprint vary.
        BindFukaCardCompatibleReq req = new BindFukaCardCompatibleReq(getDeviceId_2(), "BindFukaCardCompatible.Req");
        req.setMemberId(CardConfig.getInstance().userId);
        req.setUserId(CardConfig.getInstance().userId);
        req.setCardNo(mSweepRsp.cardNo);
        req.setTractId("0");
        req.setIfNeedDecrypt(0);
        req.setCardType("P5");
        req.setCacheId("0");
        req.setBankNo("0");
        req.setBankName("0");
        req.setDeviceFinger(diveceFinger);
        req.setPhone(CardConfig.getInstance().mobile);
        req.setNeedSMS(false);
        // The PIN comes from the scanned card's password, so binding needs no user input on this
        // screen.
        req.setPin(mSweepRsp.password);
        Gson gson = this.gson;
        // The request is serialized to JSON, and the observer handles the reply.
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<ResponseBaseEntity>(this) {
            @Override
            public void onError(String code, String msg) {
                // This code gets a prompt whose confirm button leads to digital card binding;
                // cancel passes a null listener, so it only closes.
                if (code.equals("5012091")) {
                    createDialog("提示", msg, "去绑数字福卡", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            b_2.a(view, this);
                            getDigitalFukaUrl();
                            b_2.b();
                        }
                    }, null).show();
                } else {
                    // Any other error gets the base handling first, then the result dialog is
                    // shown in its failed state with the server message.
                    super.onError(code, msg);
                    if (quickBindCardDialog != null) {
                        quickBindCardDialog.show();
                        quickBindCardDialog.updateUI(false, msg);
                    }
                }

            }

            @Override
            public void onSuccess(ResponseBaseEntity responseEntity) {
                super.onSuccess(responseEntity);
                bindSuccess();
            }
        });
    }

    private void getDigitalFukaUrl() {
        GetBindDigitalFuKaFunctionReq req = new GetBindDigitalFuKaFunctionReq(getDeviceId_2(), "GetBindDigitalFuKaFunction.Req");
        req.setUserId(CardConfig.getInstance().userId);
        req.setLoginMobile(CardConfig.getInstance().mobile);
        Gson gson = this.gson;
        // On success, the returned URL opens in CardWebviewAct under a fixed title.
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<GetShopUrlRsp>(this) {
            @Override
            public void onSuccess(GetShopUrlRsp getShopUrlRsp) {
                super.onSuccess(getShopUrlRsp);

                Intent intent = new Intent(QuickBindCardAct.this, CardWebviewAct.class);
                intent.putExtra("title", "绑定数字福卡");
                intent.putExtra("url", getShopUrlRsp.getUrl());
                startActivity(intent);

            }
        });
    }

    /**
     * show() must come before updateUI, because updateUI changes nothing unless the dialog is
     * already showing.
     */
    private void bindSuccess() {
        if (quickBindCardDialog != null) {
            quickBindCardDialog.show();
            quickBindCardDialog.updateUI(true, "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so only goBack decides how the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shared by the title back button and the hardware back key; it only finishes this activity.
     */
    private void goBack() {
        finish();
    }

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
