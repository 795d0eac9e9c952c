/*
 * Exercises the e-code exchange screen, opened through the card SDK with type 104. After an SMS
 * login, a code is entered and the exchange button tapped. The first exchange must finish the
 * screen, show a success toast and add a card to account Y0001 on the server. A second exchange of
 * the same code, on a fresh screen, must be refused with a popup.
 */
package com.bratenix.card.sdk.act.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.utils.CardCreatorUtils;
import com.bratenix.card.sdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E-code exchange (the card SDK's type 104): a code becomes an e-card of its face value, once. */
@RunWith(RobolectricTestRunner.class)
public class CardECodeActivityTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    private Activity ecode() {
        CardCreatorUtils.INSTANCE.getCardCreator().openCardSdk(104);
        // The SDK starts the screen from the application context, so the intent is taken from the
        // application's shadow.
        return h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void exchange(Activity ecode, String code) {
        ((EditText) ecode.findViewById(R.id.ecode_et)).setText(code);
        ecode.findViewById(R.id.btn_duihuan).performClick();
    }

    @Test
    public void aCodeBecomesAnECardAndCannotBeExchangedTwice() {
        h.smsLogin(h.mainScreen(), "13800000000");
        Activity first = ecode();
        exchange(first, "FKE2026A0001");
        // A successful exchange finishes the screen, so waiting on isFinishing also waits for the
        // server's answer.
        h.waitUntil(first::isFinishing);
        assertEquals("恭喜您，兑换成功", ShadowToast.getTextOfLatestToast());
        String cards = h.getServer().data.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001").get("cards").toString();
        // Matches cardType and balance as adjacent JSON fields, so the new card must be type 1
        // with balance 10000, in that order; the card list is the failure message.
        assertTrue(cards, cards.contains("\"cardType\":\"1\",\"balance\":\"10000\""));

        Activity again = ecode();
        exchange(again, "FKE2026A0001");
        // Waits past the loading dialog until the error popup with its message view shows.
        h.waitUntil(() -> h.showingDialog() != null && h.showingDialog().findViewById(com.bratenix.core.R.id.popup_message) != null);
        assertEquals("该E码已兑换", ((TextView) h.showingDialog().findViewById(com.bratenix.core.R.id.popup_message)).getText().toString());
    }
}
