/*
 * Robolectric tests that drive the card home screen after an SMS login. cardHome opens the screen
 * through a home-component click and waits for a card number to appear, and each test then acts on
 * that screen. Unbinding is checked both on screen and in the server's JSON data. The QR tap is
 * checked by the next started activity. Koin's global context is stopped after every test.
 */
package com.bratenix.card.sdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardBigQrCodeAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The card home's actions on the chosen card (its own class: it changes the stand-in's cards). */
@RunWith(RobolectricTestRunner.class)
public class CardManagerFragmentTest {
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
        // The click takes no activity, so the screen it starts is read from the application's
        // shadow rather than from an activity's.
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 96, ""), "首页菜单", "");
        Activity home = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The card number view is filled only once the card data has loaded, so non-empty text
        // marks the screen as ready.
        h.waitUntil(() -> text(home, R.id.card_manager_cardNo).length() > 0);
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void unbindingAnEntityCardTakesItOffTheList() {
        Activity home = cardHome();
        GridView grid = home.findViewById(R.id.gongnneg_gridview);
        // Adapter position 2 is the unbind cell. getView builds that cell so its click can be
        // fired without laying out the grid.
        grid.getAdapter().getView(2, null, grid).performClick(); // 解绑
        h.showingDialog().findViewById(com.bratenix.core.R.id.popup_left).performClick(); // 确定
        // After unbinding, the entity-card counter must read one of one, with the remaining card
        // shown as current.
        h.waitUntil(() -> "(1/1)".equals(text(home, R.id.card_entity_num)));
        assertEquals("6058 2810 0000 0012", text(home, R.id.card_manager_cardNo));
        // The server side is checked too: the unbound card number must be gone from account
        // Y0001's cards, not only from the screen.
        String held = h.getServer().data.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001").get("cards").toString();
        assertEquals(false, held.contains("6058281000000011"));
    }

    @Test
    public void tappingTheCodeBeforeItHasLoadedOpensTheFullSizeScreen() {
        Activity home = cardHome();
        // The tap comes as soon as the card number shows, before the code image has loaded, and
        // must still open the full-size screen.
        home.findViewById(R.id.qr_code_img).performClick();
        Intent big = shadowOf(home).getNextStartedActivity();
        assertEquals(CardBigQrCodeAct.class.getName(), big.getComponent().getClassName());
    }
}
