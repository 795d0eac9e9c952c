/*
 * Base activity for card SDK screens: each instance is registered with ActivityCollector from
 * onCreate until onDestroy, wallet calls go through RxHttpManager's encrypted request to one
 * endpoint, and the payment SDK is opened with user data taken from CardConfig. Device id, mobile,
 * user id, session id and the SDK flags are read from the CardConfig singleton at call time, so
 * they must be set before a screen uses these helpers. queryMemberUserInfo writes its result back
 * into that singleton for other screens to read.
 */
package com.bratenix.card.sdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.entity.rsp.QueryUserInfoRsp;
import com.bratenix.card.sdk.utils.ActivityCollector;
import com.bratenix.core.dfp.DeviceUtil;
import com.bratenix.core.http.RxHttpManager;
import com.bratenix.core.http.model.WalletReqBean;
import com.bratenix.core.http.observer.ParserObserver;
import com.bratenix.core.view.PopupDialog;
import com.bratenix.member.utils.ToastUtils;
import com.bratenix.paysdk.PaySdk;
import com.bratenix.paysdk.request.PayInitBean;
import com.google.gson.Gson;

import java.util.HashMap;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 卡 SDK 页面的基类：钱包请求、设备号、提示、页面跳转和支付 SDK 入口；页面登记在 ActivityCollector
 */
public class CardBaseActivity extends AppCompatActivity {

    /**
     * Shared Gson used to turn request beans into the JSON that doObRequest sends.
     */
    public Gson gson = new Gson();
    protected final ToastUtils toastUtils = new ToastUtils(this);
    /** 最近一次 QueryUserInfo.Req 的结果（实名信息），queryMemberUserInfo 写入 */
    protected QueryUserInfoRsp userManagerPayStatusRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy; a subclass that skips either super call leaves
        // the collector out of step with the open screens.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    /** 钱包接口请求：json 为请求 bean 的 JSON（服务名在其中） */
    public void doObRequest(String json, ParserObserver<?> observer) {
        // Every service uses the same path under requestUrl, so the request bean's JSON alone
        // selects the operation; the result or error arrives on the given observer.
        RxHttpManager.getInstance().doEncryptRequest(CardConfig.getInstance().requestUrl + "/metwallet/index/json", json, 60, new HashMap<>(), observer);
    }

    /**
     * 设备号。（getDeviceId() 这个名字在 API 34 起的 Context 里已是返回 int 的方法，不能再有 String 版本；
     * 页面里的 getDeviceId() 调用要改为 getDeviceId_2()。）
     */
    public String getDeviceId_2() {
        return CardConfig.getInstance().deviceId;
    }

    /** [finger] when the background read at start gave one, else the device fingerprint read now; null when none can be read. */
    protected String deviceFinger(String finger) {
        // A non-null finger is returned unchanged, even when empty, and no new read is made.
        if (finger != null) {
            return finger;
        }
        try {
            // Any exception thrown by the read is turned into a null result.
            return DeviceUtil.getDevicesInfo(getApplicationContext(), "", "");
        } catch (Exception e) {
            return null; // the request goes out without it
        }
    }

    /**
     * Returns the same CardConfig value as getDeviceId_2.
     */
    public String getClientDeviceId() {
        return CardConfig.getInstance().deviceId;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 提示弹窗：左、右按钮文字为空则不显示 */
    public PopupDialog createDialog(String title, String msg, String leftText, String rightText,
                                    View.OnClickListener leftListener, View.OnClickListener rightListener) {
        return PopupDialog.create(this, title, msg, leftText, leftListener, rightText, rightListener, false, false, false);
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // With a null bundle the screen starts without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void mfinish() {
        finish();
    }

    /** 支付 SDK 支付订单 */
    public void openPaySdk(String merchantId, String orderNo, PaySdk.PayCallback callback) {
        // Merchant and order number go on a fresh bean each call, so no earlier payment's values
        // leak in.
        PayInitBean payInitBean = payInitBean();
        payInitBean.setMerNo(merchantId);
        payInitBean.setOrderNo(orderNo);
        PaySdk.with(this).init(payInitBean)
                .canSupportSm4(CardConfig.getInstance().canSupportSm4)
                .isDebug(CardConfig.getInstance().isDebug)
                .supportScanCard(CardConfig.getInstance().supportScanCard)
                .startPay(callback);
    }

    /** 支付 SDK 找回支付密码 */
    public void openPaySdkFind(PaySdk.FindPwdCallback callback) {
        PaySdk.with(this).init(payInitBean())
                .canSupportSm4(CardConfig.getInstance().canSupportSm4)
                .isDebug(CardConfig.getInstance().isDebug)
                .supportScanCard(CardConfig.getInstance().supportScanCard)
                .startFindPwd(callback);
    }

    /**
     * Phone, user id and session id are copied from CardConfig at call time, so a changed login is
     * picked up on the next payment or password-find call.
     */
    private PayInitBean payInitBean() {
        PayInitBean payInitBean = new PayInitBean();
        payInitBean.setPhone(CardConfig.getInstance().mobile);
        payInitBean.setUserId(CardConfig.getInstance().userId);
        payInitBean.setSessionId(CardConfig.getInstance().sessionId);
        return payInitBean;
    }

    /** 查询用户的实名与支付开通状态，写入 CardConfig；失败时保留原值 */
    public void queryMemberUserInfo() {
        // The service name QueryUserInfo.Req goes into the bean together with the device id from
        // CardConfig.
        WalletReqBean walletReqBean = new WalletReqBean(getDeviceId_2(), "QueryUserInfo.Req");
        doObRequest(gson.toJson(walletReqBean), new ParserObserver<QueryUserInfoRsp>() {
            @Override
            public void onSuccess(QueryUserInfoRsp data) {
                // The response is kept on this activity as well as copied into CardConfig.
                userManagerPayStatusRsp = data;
                CardConfig.getInstance().certStatus = data.getPayAuthLevel();
                CardConfig.getInstance().payStatus = data.getOpenPaymentStatus();
                CardConfig.getInstance().personCustomId = data.getPersonCustomId();
            }

            // Errors are dropped: no toast and no retry.
            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
