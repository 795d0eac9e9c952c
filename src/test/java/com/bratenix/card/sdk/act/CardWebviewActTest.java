/*
 * Follows a scanned pay code from the home menu's action 93 into the card web page, then calls the
 * page's "scanPay" bridge object directly through reflection. One test passes a scan-pay order and
 * checks that the server recorded it, and that both the pay SDK's init data and the launched
 * screen carry that order. The other passes a recharge call, reports payment success through
 * PaySdkConfig's callback, and expects the pay result screen. Both tests repeat the same setup:
 * login, the action click, decoding the code, and starting the web screen.
 */
package com.bratenix.card.sdk.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bradafen.webview.view.X5WebView;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardPaySuccessAct;
import com.bratenix.paysdk.PaySdkConfig;
import com.bratenix.paysdk.act.PayInitActivity;
import com.bratenix.qrcode.zxing.ZXingView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * A scanned pay page (action type 93, a wallet pay code) in the card web page; the page's call of the "scanPay" object
 * (made here through the object the screen registered, as no JavaScript runs) orders and hands the order to the pay SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class CardWebviewActTest {
    /**
     * The Kotlin object's INSTANCE gives this Java class access to the helper's members.
     */
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void theScanPayPagesCallOrdersAndOpensThePaySdk() throws Exception {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 93, ""), "首页菜单", "");
        // The scanner is launched from the application, so its launch is read from the
        // application's shadow.
        Activity scan = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String code = "https://q.card.example/pay/scan?merNo=898110000000002&amt=1500";
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeFrame(code);
        // Decoding the code makes the scanner start the web screen, which must load the scanned
        // URL unchanged.
        Activity web = h.start(shadowOf(scan).getNextStartedActivity());
        // The X5WebView's inner view is cast to WebView, so its shadow can report the last loaded
        // URL and the JavaScript objects registered on it.
        WebView view = (WebView) ((X5WebView) web.findViewById(R.id.webview)).getView();
        assertEquals(code, shadowOf(view).getLastLoadedUrl());

        // The entity repeats the scanned merchant number and amount, and adds an order id, a
        // merchant name and a notify URL on the test server.
        JsonObject entity = new JsonObject();
        entity.addProperty("merNo", "898110000000002");
        entity.addProperty("amt", "1500");
        entity.addProperty("merOrderId", "MO20261217001");
        entity.addProperty("merName", "示例咖啡馆");
        entity.addProperty("notifyUrl", h.getServer().baseUrl() + "/notify");
        Object scanPay = shadowOf(view).getJavascriptInterface("scanPay");
        // getMethod finds public methods only. setAccessible lets a public method declared on a
        // non-public class be invoked from this package.
        Method call = scanPay.getClass().getMethod("callBackScanPayStr", String.class);
        call.setAccessible(true);
        call.invoke(scanPay, entity.toString());

        h.waitUntil(() -> { // the scanner's camera permission request left aside
            // Launches without a component are consumed and skipped. The wait ends at the first
            // launch that names an activity.
            Intent i = shadowOf(web).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) shadowOf(web).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(PayInitActivity.class.getName(), pay.getComponent().getClassName());
        // The last pay order the server stored is the one this call created. Its order number and
        // merchant id must match what was handed to PaySdkConfig.
        com.google.gson.JsonArray orders = h.getServer().data.getAsJsonObject("cardSdk").getAsJsonArray("payOrders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("MO20261217001", order.get("merchantOrderId").getAsString());
        assertEquals(order.get("orderNo").getAsString(), PaySdkConfig.getInstance().payInitBean.getOrderNo());
        assertEquals(order.get("merchantId").getAsString(), PaySdkConfig.getInstance().payInitBean.getMerNo());
    }

    @Test
    public void aPaidPhoneRechargeOpensThePayResult() throws Exception {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 93, ""), "首页菜单", "");
        Activity scan = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeFrame("https://q.card.example/pay/scan?merNo=898110000000002&amt=1500");
        Activity web = h.start(shadowOf(scan).getNextStartedActivity());
        WebView view = (WebView) ((X5WebView) web.findViewById(R.id.webview)).getView();

        Object scanPay = shadowOf(view).getJavascriptInterface("scanPay");
        Method call = scanPay.getClass().getMethod("HtmlcallHuafei", String.class);
        call.setAccessible(true);
        // The same token passed in this JSON is the one reported as paid on the next line.
        call.invoke(scanPay, "{\"merchantOrderId\":\"898110000000002\",\"getToken\":\"HF20261217001\"}");
        PaySdkConfig.getInstance().payCallback.paySuccess("HF20261217001"); // the pay SDK reports the payment done

        // Launches are read in the order they were made; the loop skips ahead until the result
        // screen.
        Intent done = shadowOf(web).getNextStartedActivity();
        while (done.getComponent() == null || PayInitActivity.class.getName().equals(done.getComponent().getClassName()))
            done = shadowOf(web).getNextStartedActivity(); // the permission request and the pay SDK's own screen
        assertEquals(CardPaySuccessAct.class.getName(), done.getComponent().getClassName());
    }
}
