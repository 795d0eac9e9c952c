/*
 * Checks the card password change started from the card home's fourth grid cell. checkScreen opens
 * that step, asks for an SMS code and waits until the server has recorded it and the loading
 * dialog has gone. One test enters the sent code, sets the new password twice on the next screen
 * and reads the stored pin back from the server. The other enters a code that cannot match and
 * checks that no next screen starts and the pin is unchanged.
 */
package com.bratenix.card.sdk.act.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CardApi;

/** Changing an entity card's password from the card home's 修改密码: SMS code, then the new password twice. */
@RunWith(RobolectricTestRunner.class)
public class CardUpdatePwdCheckActTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /** The SMS step for the card home's first entity card, with a code sent. */
    private Activity checkScreen() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 96, ""), "首页菜单", "");
        Activity home = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        h.waitUntil(() -> ((TextView) home.findViewById(R.id.card_manager_cardNo)).length() > 0);
        GridView grid = home.findViewById(R.id.gongnneg_gridview);
        grid.getAdapter().getView(3, null, grid).performClick(); // 修改密码
        Activity check = h.start(shadowOf(home).getNextStartedActivity());
        check.findViewById(R.id.tv_send_upd_yzm).performClick();
        // lastSms returns null until a code has been sent to the number, so this waits for the
        // send to reach the server.
        h.waitUntil(() -> CardApi.lastSms(h.getServer(), "13800000000") != null);
        h.waitUntil(() -> h.showingDialog() == null); // the loading dialog goes once the answer is handled
        return check;
    }

    private static String pin() {
        // The pin the server holds for card 6058281000000011, the card the home shows first.
        return CardApi.find(AppTestHelper.INSTANCE.getServer(), "6058281000000011").get("pin").getAsString();
    }

    /** The message of the error popup once it shows (the loading dialog shows first). */
    private String popupMessage() {
        h.waitUntil(() -> h.showingDialog() != null && h.showingDialog().findViewById(com.bratenix.core.R.id.popup_message) != null);
        return ((TextView) h.showingDialog().findViewById(com.bratenix.core.R.id.popup_message)).getText().toString();
    }

    @Test
    public void theNewPasswordIsStoredAfterTheSmsCode() {
        Activity check = checkScreen();
        ((EditText) check.findViewById(R.id.f_phone_yzm_upd_et)).setText(CardApi.lastSms(h.getServer(), "13800000000"));
        check.findViewById(R.id.f_phone_sure_upd_btn).performClick();
        // A right code finishes this step and queues the new-password screen.
        h.waitUntil(check::isFinishing);
        Activity next = h.start(shadowOf(check).getNextStartedActivity());
        ((EditText) next.findViewById(R.id.set_new_upd_pwd_et)).setText("402913");
        ((EditText) next.findViewById(R.id.set_sure_upd_pwd_et)).setText("402913");
        next.findViewById(R.id.card_update_pwd_next_btn).performClick();
        // The success message shows through the same popup_message view as an error.
        assertEquals("卡密码修改成功", popupMessage());
        assertEquals("402913", pin());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndThePasswordStays() {
        Activity check = checkScreen();
        // Read before the attempt, so the refused attempt can be shown to leave it unchanged.
        String before = pin();
        String sent = CardApi.lastSms(h.getServer(), "13800000000");
        ((EditText) check.findViewById(R.id.f_phone_yzm_upd_et)).setText(sent.equals("111111") ? "222222" : "111111");
        check.findViewById(R.id.f_phone_sure_upd_btn).performClick();
        assertEquals("验证码错误", popupMessage());
        // No new-password screen may be queued after a refused code.
        assertEquals(null, shadowOf(check).getNextStartedActivity());
        assertEquals(before, pin());
    }
}
