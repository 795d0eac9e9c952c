/*
 * Gates card features on the payment and real-name status stored in the CardConfig singleton. When
 * a status is too low, it prompts the user to open payment or certify through PaySdk. Each public
 * check returns true when the status already suffices and false after showing a prompt, so a
 * caller should go on only on true. Success callbacks raise payStatus to 1 or certStatus to 2 in
 * CardConfig, which lets later checks pass without prompting. Every PaySdk launch reuses the
 * PayInitBean filled in the constructor.
 */
package com.bratenix.card.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.view.dialog.MyDialog;
import com.bratenix.core.view.PopupDialog;
import com.bratenix.paysdk.PaySdk;
import com.bratenix.paysdk.request.PayInitBean;

public class OpenPayOrCert {

    Activity activity;
    PayInitBean payInitBean;

    /**
     * Reads mobile and userId from CardConfig once, here, when the object is created.
     */
    public OpenPayOrCert(Activity activity) {
        this.activity = activity;
        payInitBean =  new PayInitBean();
        payInitBean.setPhone(CardConfig.getInstance().mobile);
        payInitBean.setUserId(CardConfig.getInstance().userId);
    }

    /**
     * 是否弹出支付开通
     */
    private void initOpenDialog() {

        // Second-step prompt reached from the payment checks. Its open button dismisses it first,
        // then starts the payment-opening flow with the debug, SM4 and scan-card switches taken
        // from CardConfig.
        View view = View.inflate(activity, R.layout.card_dialog_pay_hint, null);
        final MyDialog mMyDialog = new MyDialog(activity, 0, 0, view, R.style.Card_Dialog_Style);
        ImageView closeView = (ImageView) view.findViewById(R.id.openpay_pop_close);
        Button openBtn = (Button) view.findViewById(R.id.openpay_btn);
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                // 开通福宝支付
                PaySdk.with(activity)
                        .init(payInitBean)
                        .canSupportSm4(CardConfig.getInstance().canSupportSm4)
                        .isDebug(CardConfig.getInstance().isDebug)
                        .supportScanCard(CardConfig.getInstance().supportScanCard)
                        .startOpenPay(new PaySdk.OpenPayCallback() {
                            @Override
                            public void openPaySuccess() {
                                Toast.makeText(activity, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                                // Marking payment as opened makes openPayDialog and
                                // openPayAndCertDialog return true on their next call.
                                CardConfig.getInstance().payStatus = 1;
                            }

                            @Override
                            public void openPayExit() {

                            }
                        });

            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        // Outside touches do not close this prompt. The close icon or the open button does.
        mMyDialog.setCanceledOnTouchOutside(false);
        mMyDialog.show();

    }

    /**
     * 基础弹窗，标题+类容+取消按钮+确定按钮
     */
    public PopupDialog createDialog(String title, String dialogMessage, String confirmButton, String cancelButton,
                                    View.OnClickListener confirmOnClickListener, View.OnClickListener cancelOnClickListener) {
        // Takes the cancel text before the confirm listener but hands the confirm pair first to
        // PopupDialog.create, which expects that order. The three trailing flags are passed as
        // false.
        return PopupDialog.create(activity, title, dialogMessage, confirmButton, confirmOnClickListener, cancelButton, cancelOnClickListener,
                false, false, false);
    }


    /**
     * 开通认证
     */
    public boolean openCertDialog() {
        // A certStatus below 2 counts as not certified. Only then is the prompt shown and false
        // returned. Confirming starts PaySdk's name-certification flow directly.
        if (CardConfig.getInstance().certStatus < 2) {
            createDialog("提示", "是否去实名认证?", "确定",  "取消",
                    view -> {
                        // 开通福宝支付(认证)
                        PaySdk.with(activity)
                                .init(payInitBean)
                                .isDebug(CardConfig.getInstance().isDebug)
                                .canSupportSm4(CardConfig.getInstance().canSupportSm4)
                                .supportScanCard(CardConfig.getInstance().supportScanCard)
                                .startCertName(new PaySdk.CertNameCallback() {
                                    @Override
                                    public void certNameSuccess() {
                                        Toast.makeText(activity, "实名信息认证成功", Toast.LENGTH_SHORT).show();
                                        // Setting the status to 2 makes the next openCertDialog
                                        // call return true without a prompt.
                                        CardConfig.getInstance().certStatus = 2;
                                    }

                                    @Override
                                    public void certNameExit() {

                                    }
                                });
                    }, view -> {

                    }
                    ).show();
            return false;
        }
        return true;
    }

    /**
     * 开通福宝同时认证
     */
    public boolean openPayAndCertDialog(String cerMessage) {
        // Payment is checked before certification, so a user lacking both sees only the payment
        // prompt. cerMessage is shown only once payStatus is at least 1. Confirming the payment
        // prompt opens initOpenDialog's second dialog rather than PaySdk directly.
        if (CardConfig.getInstance().payStatus < 1) {
            createDialog("提示", "您尚未开通支付服务，请开通", "确定",  "取消",
                    view -> {
                        initOpenDialog();
                    }, view -> {

                    }
            ).show();
            return false;
        } else if (CardConfig.getInstance().certStatus < 2) {
            createDialog("提示", cerMessage, "确定",  "取消",
                    view -> {
                        // 开通福宝支付(认证)
                        PaySdk.with(activity)
                                .init(payInitBean)
                                .isDebug(CardConfig.getInstance().isDebug)
                                .canSupportSm4(CardConfig.getInstance().canSupportSm4)
                                .supportScanCard(CardConfig.getInstance().supportScanCard)
                                .startCertName(new PaySdk.CertNameCallback() {
                                    @Override
                                    public void certNameSuccess() {
                                        Toast.makeText(activity, "实名信息认证成功", Toast.LENGTH_SHORT).show();
                                        CardConfig.getInstance().certStatus = 2;
                                    }

                                    @Override
                                    public void certNameExit() {

                                    }
                                });
                    }, view -> {

                    }
            ).show();
            return false;
        }
        return true;
    }


    /**
     * 开通福宝
     */
    public boolean openPayDialog() {
        // Same payment check and prompt as the first branch of openPayAndCertDialog, without the
        // certification step.
        if (CardConfig.getInstance().payStatus < 1) {
            createDialog("提示", "您尚未开通支付服务，请开通", "确定",  "取消",
                    view -> {
                        initOpenDialog();
                    }, view -> {

                    }
            ).show();
            return false;
        }
        return true;
    }

}
