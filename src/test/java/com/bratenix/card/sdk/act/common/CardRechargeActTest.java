/*
 * Follows one recharge from the card home opened through action type 96. The grid's second cell
 * opens the recharge screen for the shown card, an amount of 50 is entered and the recharge button
 * tapped. The test then checks that the pay screen was started and that the server recorded a
 * recharge order for that card.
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
import com.bratenix.paysdk.act.PayInitActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Recharging the chosen card from the card home's 卡充值: a recharge order for the card, handed to the pay part. */
@RunWith(RobolectricTestRunner.class)
public class CardRechargeActTest {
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
    public void aRechargeOrderForTheCardGoesToThePayPart() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 96, ""), "首页菜单", "");
        Activity home = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        h.waitUntil(() -> ((TextView) home.findViewById(R.id.card_manager_cardNo)).length() > 0);
        GridView grid = home.findViewById(R.id.gongnneg_gridview);
        // getView builds the cell for position 1 outside the layout, and clicking it runs the same
        // handler a tap would.
        grid.getAdapter().getView(1, null, grid).performClick(); // 卡充值
        Activity recharge = h.start(shadowOf(home).getNextStartedActivity());
        // The recharge screen shows the chosen card's number and balance as the home had them.
        assertEquals("6058 2810 0000 0011 ¥100.00", ((TextView) recharge.findViewById(R.id.recharge_card_no_tv)).getText() + " "
                + ((TextView) recharge.findViewById(R.id.recharge_balance_tv)).getText());

        ((EditText) recharge.findViewById(R.id.recharge_money_et)).setText("50");
        recharge.findViewById(R.id.recharge_btn).performClick();
        // The pay screen starts only after the order answer comes back, so the test waits on peek
        // before taking the intent.
        h.waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        assertEquals(PayInitActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = h.getServer().data.getAsJsonObject("cardSdk").getAsJsonArray("payOrders").get(0).getAsJsonObject();
        // The order's amount is in hundredths of the entered value: 50 becomes 5000. Its content
        // is the bare card number, without spaces.
        assertEquals("6058281000000011 5000", order.get("content").getAsString() + " " + order.get("merchantOrderAmt").getAsString());
    }
}
