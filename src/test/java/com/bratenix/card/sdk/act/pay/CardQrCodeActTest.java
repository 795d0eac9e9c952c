/*
 * Robolectric tests of the pay-code screen opened by home action 94 after an SMS login. payCode
 * starts the queued activity and waits until the bar-code text is filled, which marks the first
 * code as fetched from the test server. shown rebuilds the expected text from the server's stored
 * code, applying the screen's own masking and spacing helper. Tests then switch cards through the
 * popup list, close the popup again, or have the server simulate a till payment, which the screen
 * turns into the pay-success activity.
 */
package com.bratenix.card.sdk.act.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardPaySuccessAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.CardApi;

/** The pay code (action type 94 after login): a code for the chosen card; a till taking it opens the pay result. */
@RunWith(RobolectricTestRunner.class)
public class CardQrCodeActTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    private Activity payCode() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 94, ""), "首页菜单", "");
        Activity pay = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An empty bar-code text means the code request has not answered yet; every later
        // assertion relies on it being filled.
        h.waitUntil(() -> text(pay, R.id.tiao_code_tv).length() > 0);
        return pay;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The server's last code of the card, as the screen shows it (last 8 digits masked, spaced in pairs). */
    private String shown(String cardNo) {
        // The server keeps the last code it issued for each card, so this is the code the screen
        // should show at this moment.
        String code = CardApi.find(h.getServer(), cardNo).get("code").getAsString();
        // The tail is masked first and then spaced by the screen's own static helper, so the
        // expected text follows whatever grouping that helper applies.
        return CardQrCodeAct.getFileAddSpace(code.replace(code.substring(code.length() - 8), "********"));
    }

    @Test
    public void theCodeIsTheServersCodeOfTheChosenCard() {
        Activity pay = payCode();
        assertEquals("福卡(0011)", text(pay, R.id.select_tv));
        assertEquals(shown("6058281000000011"), text(pay, R.id.tiao_code_tv));
        // Idling lets layout give the code images their final sizes before the widths are
        // compared.
        h.idle(300);
        for (int code : new int[]{R.id.qr_code_IV, R.id.tiao_code_IV}) { // drawn at the size the screen makes them
            ImageView image = pay.findViewById(code);
            assertEquals(image.getDrawable().getIntrinsicWidth(), image.getWidth());
        }
        assertTrue(h.texts(pay.findViewById(R.id.sel_card_LL)).contains("选择福卡"));

        pay.findViewById(R.id.sel_card_LL).performClick();
        ListView cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.union_conpon_listview);
        // The popup lists three cards for this account; position 2 is the third, whose label and
        // balance the later checks expect.
        assertEquals(3, cards.getAdapter().getCount());
        cards.performItemClick(null, 2, 2);
        // Both conditions are needed: the label changes on the click, but the comparison is only
        // valid once the server has stored a code for the new card.
        h.waitUntil(() -> "福卡(0021)".equals(text(pay, R.id.select_tv)) && CardApi.find(h.getServer(), "2168880000000021").has("code"));
        h.waitUntil(() -> shown("2168880000000021").equals(text(pay, R.id.tiao_code_tv)));
        // The balance of the newly chosen card is shown in yuan with two decimals.
        assertEquals("¥200.00", text(pay, R.id.selectyue_tv));
    }

    @Test
    public void theCardListClosedByItsOwnButtonLeavesTheScreenUndimmed() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 94, ""), "首页菜单", "");
        // Built through an ActivityController rather than the helper, so the test can drive the
        // screen to destroy at the end.
        ActivityController<CardQrCodeAct> screen = Robolectric.buildActivity(CardQrCodeAct.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity pay = screen.get();
        h.waitUntil(() -> text(pay, R.id.tiao_code_tv).length() > 0);
        pay.findViewById(R.id.sel_card_LL).performClick();
        PopupWindow cards = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A second tap on the same row closes the popup; the window alpha must then be back at 1,
        // with no dimming left on the screen.
        pay.findViewById(R.id.sel_card_LL).performClick();
        assertFalse(cards.isShowing());
        assertEquals(1f, pay.getWindow().getAttributes().alpha, 0f);
        screen.pause().stop().destroy(); // else its payment polling takes a later test's till payment of the same card
    }

    @Test
    public void aTillTakingTheCodeOpensThePayResult() {
        Activity pay = payCode();
        String code = CardApi.find(h.getServer(), "6058281000000011").get("code").getAsString();
        // The amount is in fen: 1234 appears on the result screen as ¥12.34 and is taken off the
        // card's stored balance, leaving 8766.
        CardApi.payAtTill(h.getServer(), code, 1234, "示例便利店");
        // The result screen appears only once the pay screen notices the till payment, so the test
        // polls; peek leaves the intent queued for the start below.
        h.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity result = h.start(shadowOf(pay).getNextStartedActivity());
        assertEquals(CardPaySuccessAct.class, result.getClass());
        assertEquals("¥12.34", text(result, R.id.success_tranAmt));
        // Idling lets the merchant name reach the result screen before its texts are searched.
        h.idle(300);
        assertTrue(h.texts(result.getWindow().getDecorView()).toString(), h.texts(result.getWindow().getDecorView()).contains("示例便利店"));
        assertEquals("8766", CardApi.find(h.getServer(), "6058281000000011").get("balance").getAsString());
    }
}
