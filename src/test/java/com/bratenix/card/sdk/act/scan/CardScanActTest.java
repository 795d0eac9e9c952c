/*
 * Robolectric tests of scan-to-pay, opened by home action 93. scan logs in, starts the scanner,
 * feeds a code string straight to the ZXing view's decodeFrame, and follows to the next screen.
 * next drops intents without a component and waits for one that names an activity. The main test
 * walks through the detail, coupon list, pay type, card list and password dialog to the
 * pay-success screen. It then checks the card balance and the coupon's used flag in the server
 * data. Other tests check a large amount's formatting and the toast for an unreadable code.
 */
package com.bratenix.card.sdk.act.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardPaySuccessAct;
import com.bratenix.card.sdk.entity.rsp.item.QueryCouponUserItem;
import com.bratenix.qrcode.zxing.ZXingView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.CardServiceApi;

/** The scanner (action type 93) reading a till's POS code, paid with a coupon and an e-card after the pay password. */
@RunWith(RobolectricTestRunner.class)
public class CardScanActTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /** The next screen [from] opened (the scanner's camera permission request left aside). */
    private Activity next(Activity from) {
        h.waitUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            // Component-less intents are taken off the queue as they appear, so a peek can reach
            // the screen intent queued behind them.
            if (i != null && i.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null;
        });
        return h.start(shadowOf(from).getNextStartedActivity());
    }

    private Activity scan(String code) {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 93, ""), "首页菜单", "");
        Activity scan = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeFrame(code);
        return next(scan);
    }

    /**
     * Looks the card up by number in account Y0001's wallet data on the server; returns null when
     * no card has that number.
     */
    private JsonObject card(String no) {
        for (JsonElement e : h.getServer().data.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001").getAsJsonArray("cards"))
            if (no.equals(e.getAsJsonObject().get("cardNo").getAsString())) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void aPosCodeIsPaidWithACouponAndAnECard() {
        // The amount is in fen: 8800 must appear as 88.00元 on the detail screen.
        Activity detail = scan(CardServiceApi.posCode(h.getServer(), "898110000000001", "10000001", 8800, null, true));
        String shown = h.texts(detail.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("POS付款") && shown.contains("88.00元") && shown.contains("示例便利店"));
        h.waitUntil(() -> h.showingDialog() == null); // the coupons usable here are known
        detail.findViewById(R.id.fk_saoma_fukuan).performClick();

        Activity coupons = next(detail);
        ListView list = coupons.findViewById(R.id.coupons_ListView);
        h.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        int pick = -1;
        // The coupon is chosen by name, so list order does not matter; pick stays -1 if the name
        // is absent.
        for (int i = 0; i < adapter.getCount(); i++)
            if ("满50减10元券".equals(((QueryCouponUserItem) adapter.getItem(i)).getProductName())) pick = i;
        assertEquals(2, adapter.getCount()); // the used, the expired and none of another merchant's
        list.performItemClick(adapter.getView(pick, null, list), pick, pick);

        Activity payType = next(coupons);
        String amounts = h.texts(payType.getWindow().getDecorView()).toString();
        // 88.00 less the 10 taken off by the 满50减10 coupon leaves 78.00 to pay.
        assertTrue(amounts, amounts.contains("¥88.00元") && amounts.contains("实际支付金额:") && amounts.contains("¥78.00"));
        payType.findViewById(R.id.pay_dzk_layout).performClick();

        Activity cards = next(payType);
        ListView cardList = cards.findViewById(R.id.paycard_list);
        h.waitUntil(() -> cardList.getAdapter() != null && cardList.getAdapter().getCount() > 0);
        // The first card in the list is chosen; its tap raises the password dialog, which the
        // helper returns as the dialog now showing.
        cardList.performItemClick(cardList.getAdapter().getView(0, null, cardList), 0, 0);
        Dialog pwd = h.showingDialog();
        ((EditText) pwd.findViewById(R.id.pwd_dialog_pwd_et)).setText("246810");
        pwd.findViewById(R.id.pwd_dialog_confirm_tv).performClick();

        Activity done = next(cards);
        assertEquals(CardPaySuccessAct.class, done.getClass());
        String result = h.texts(done.getWindow().getDecorView()).toString();
        assertTrue(result, result.contains("扫码支付成功") && result.contains("78.00元") && result.contains("示例便利店"));
        // Balances are in fen: the card held ¥200.00 (20000) in the pay-code test, and 20000 less
        // the 7800 paid leaves 12200.
        assertEquals("12200", card("2168880000000021").get("balance").getAsString());
        // The coupon at index 0 of the account's coupon array is expected to be the one picked and
        // used above.
        JsonObject coupon = h.getServer().data.getAsJsonObject("cardServices").getAsJsonObject("coupons").getAsJsonArray("Y0001").get(0).getAsJsonObject();
        assertTrue(coupon.get("used").getAsBoolean());
    }

    @Test
    public void aLargePosAmountIsShownExactly() {
        // 123456789 fen is 1234567.89 yuan; a float keeps only about seven significant digits, so
        // this nine-digit amount shows whether it reaches the screen without rounding.
        Activity detail = scan(CardServiceApi.posCode(h.getServer(), "898110000000001", "10000001", 123456789L, null, true));
        String shown = h.texts(detail.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("1234567.89元"));
    }

    @Test
    public void aPosCodeTooShortToReadIsRefusedWithAToast() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 93, ""), "首页菜单", "");
        Activity scan = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((ZXingView) scan.findViewById(R.id.zxingview)).decodeFrame("POS898110000000001");
        h.idle(300);
        assertEquals("识别图片失败,请重试", ShadowToast.getTextOfLatestToast());
        // Drains the queue; an intent with a component would mean a screen opened despite the
        // refusal.
        for (Intent i; (i = shadowOf(scan).getNextStartedActivity()) != null; )
            assertNull(i.getComponent()); // only the camera permission request
    }
}
