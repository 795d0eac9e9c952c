/*
 * Checks the card home opened through action type 96 after an SMS login. It covers which card the
 * home shows first, the counts on its entity and virtual tabs, switching tabs, the pay code
 * fetched for the chosen card and the full-size code screen. cardHome waits until the card number
 * is shown, so tests read a loaded screen. The last test rebuilds the activity through an
 * ActivityController to check that recreation does not add a second card fragment.
 */
package com.bratenix.card.sdk.act.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.fragment.CardManagerFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import server.CardApi;

/** The card home (action type 96 after login): the user's cards from the stand-in wallet and the chosen card's pay code. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerActTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /** Logged in as 13800000000, the home row of the card home's action type is tapped. */
    private Activity cardHome() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 96, ""), "首页菜单", "");
        Activity home = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The card number text fills only once the card list has arrived, so an empty field means
        // the home is still loading.
        h.waitUntil(() -> text(home, R.id.card_manager_cardNo).length() > 0);
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cardHomeListsTheUsersEntityAndVirtualCards() {
        Activity home = cardHome();
        assertEquals(CardManagerAct.class, home.getClass());
        assertEquals("6058 2810 0000 0011", text(home, R.id.card_manager_cardNo));
        assertEquals("¥100.00", text(home, R.id.card_manager_balance_tv));
        // The chosen tab shows position/total and the other tab only its total. On the entity tab,
        // the first of two entity cards gives (1/2) beside the virtual tab's (1).
        assertEquals("(1/2) (1)", text(home, R.id.card_entity_num) + " " + text(home, R.id.card_virtual_num));

        home.findViewById(R.id.card_virtual_layout).performClick();
        // Lets the tab switch settle before the shown card is read.
        h.idle(300);
        assertEquals("2168 8800 0000 0021", text(home, R.id.card_manager_cardNo));
        assertEquals("¥200.00", text(home, R.id.card_manager_balance_tv));
        // After the switch the formats swap: (2) is the entity total, and (1/1) is the one virtual
        // card, which is now shown.
        assertEquals("(2) (1/1)", text(home, R.id.card_entity_num) + " " + text(home, R.id.card_virtual_num));
    }

    @Test
    public void theOpenedCodeIsTheServersCodeOfTheCardAndOpensFullSize() {
        Activity home = cardHome();
        home.findViewById(R.id.qrcode_img).performClick();
        // Tapping the code image fetches the code asynchronously; its text appears once the answer
        // is handled.
        h.waitUntil(() -> text(home, R.id.code_text_tv).length() > 0);
        JsonObject card = CardApi.find(h.getServer(), "6058281000000011");
        // The shown code text must equal the code the server holds for card 6058281000000011.
        assertEquals(card.get("code").getAsString(), text(home, R.id.code_text_tv));

        home.findViewById(R.id.qr_code_img).performClick();
        Intent big = shadowOf(home).getNextStartedActivity();
        assertEquals(CardBigQrCodeAct.class.getName(), big.getComponent().getClassName());
        // The full-size screen gets the same code through the qr_code_str extra.
        assertEquals(card.get("code").getAsString(), big.getStringExtra("qr_code_str"));
    }

    @Test
    public void aRecreatedCardHomeKeepsOneCardView() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 96, ""), "首页菜单", "");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built through a controller rather than h.start, so the same activity can be recreated
        // below.
        ActivityController<CardManagerAct> controller = Robolectric.buildActivity(CardManagerAct.class, open).setup();
        h.waitUntil(() -> text(controller.get(), R.id.card_manager_cardNo).length() > 0); // the first view's cards have come
        try { Thread.sleep(1000); } catch (InterruptedException e) { throw new AssertionError(e); } // and its other answers
        h.idle(300);
        CardManagerAct home = controller.recreate().get();
        h.waitUntil(() -> text(home, R.id.card_manager_cardNo).length() > 0);
        int views = 0;
        // Counts card fragments after recreation; a restored fragment plus a newly added one would
        // make two.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof CardManagerFragment) views++;
        assertEquals(1, views);
        // The recreated home still shows the first entity card.
        assertEquals("6058 2810 0000 0011", text(home, R.id.card_manager_cardNo));
    }
}
