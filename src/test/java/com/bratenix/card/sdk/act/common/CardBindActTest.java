/*
 * Drives the card home's bind screen end to end against the helper's server. Each test logs in,
 * opens the card home through action type 96, waits for it to load and taps its bind button. bind
 * fills the card number and password, makes sure the agreement box is ticked and submits. held
 * reads the account's card list back from the server's JSON, so each outcome is checked both on
 * screen and in the server's state. popupMessage waits past the loading dialog for the error
 * popup.
 */
package com.bratenix.card.sdk.act.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a card from the card home's bind button: a stock card with its card password. */
@RunWith(RobolectricTestRunner.class)
public class CardBindActTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        // Prepares the helper's server before each test; the tests later read its data back
        // through h.getServer().
        h.useServer();
    }

    @After
    public void tearDown() {
        // Stops Koin's global context after each test, so the next test does not run against this
        // one's definitions.
        DefaultContextExtKt.stopKoin();
    }

    /** The bind screen as the card home opens it (after login, action type 96, the bind button). */
    private Activity bindScreen() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 96, ""), "首页菜单", "");
        Activity home = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Waits for both the pay status and the shown card number, so the home has finished
        // loading before the bind button is tapped.
        h.waitUntil(() -> CardConfig.getInstance().payStatus > 0 && ((TextView) home.findViewById(R.id.card_manager_cardNo)).length() > 0);
        home.findViewById(R.id.card_bind).performClick();
        // The bind screen is the activity the home queued on the click, so it is taken from the
        // home's shadow, not the application's.
        return h.start(shadowOf(home).getNextStartedActivity());
    }

    private void bind(Activity bind, String cardNo, String password) {
        ((EditText) bind.findViewById(R.id.bind_entity_cardNo_et)).setText(cardNo);
        ((EditText) bind.findViewById(R.id.f_wallet_card_password)).setText(password);
        CheckBox read = bind.findViewById(R.id.read_xieyi_cb);
        // performClick toggles the box, so the click is made only when it is unticked. The first
        // test calls bind twice on one screen, and an unconditional click would untick it the
        // second time.
        if (!read.isChecked()) read.performClick();
        bind.findViewById(R.id.f_bind_entity_btn).performClick();
    }

    private String held() {
        // The cards of account Y0001 as one JSON string; callers check it with contains on a card
        // number.
        return h.getServer().data.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001").get("cards").toString();
    }

    /** The message of the error popup once it shows (the loading dialog shows first). */
    private String popupMessage() {
        // Waits until the showing dialog has a popup_message view, which the loading dialog lacks,
        // so the text is not read from the wrong dialog.
        h.waitUntil(() -> h.showingDialog() != null && h.showingDialog().findViewById(com.bratenix.core.R.id.popup_message) != null);
        return ((TextView) h.showingDialog().findViewById(com.bratenix.core.R.id.popup_message)).getText().toString();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneBindsTheCard() {
        Activity bind = bindScreen();
        bind(bind, "6058281000000031", "11111111");
        assertEquals("卡号或密码错误", popupMessage());
        // The refused attempt must leave the server's card list without the card.
        assertTrue(!held().contains("6058281000000031"));
        // Closes the error popup through its right button so the second attempt runs on the same
        // bind screen.
        h.showingDialog().findViewById(com.bratenix.core.R.id.popup_right).performClick();

        bind(bind, "6058281000000031", "87654321");
        // A good bind finishes the bind screen, which queues the success screen for the next
        // lines.
        h.waitUntil(() -> bind.isFinishing());
        Intent success = shadowOf(bind).getNextStartedActivity();
        Activity done = h.start(success);
        assertEquals(CardBindSuccessAct.class, done.getClass());
        // The success text carries the card's last four digits: 6058281000000031 gives 尾号为0031.
        assertEquals("您尾号为0031福卡绑卡成功", ((TextView) done.findViewById(R.id.fuka_show_tv)).getText().toString());
        assertTrue(held().contains("6058281000000031"));
    }

    @Test
    public void aDigitalCardIsSentToTheDigitalCardBinding() {
        Activity bind = bindScreen();
        bind(bind, "6058281000000041", "11112222");
        assertEquals("该卡为数字福卡，请绑定数字福卡", popupMessage());
        h.showingDialog().findViewById(com.bratenix.core.R.id.popup_left).performClick(); // 去绑数字福卡
        // The webview starts only after the popup click is handled. The test waits with peek,
        // which leaves the intent queued for getNextStartedActivity.
        h.waitUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent web = shadowOf(bind).getNextStartedActivity();
        assertEquals(CardWebviewAct.class.getName(), web.getComponent().getClassName());
        // The webview's url is the server's base url with /h5/digitalFuka appended.
        assertEquals(h.getServer().baseUrl() + "/h5/digitalFuka", web.getStringExtra("url"));
        // Sending the user to the digital-card flow must not bind the card here.
        assertTrue(!held().contains("6058281000000041"));
    }
}
