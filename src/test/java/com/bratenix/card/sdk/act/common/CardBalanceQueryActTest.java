/*
 * Tests the card balance query, reached from the card home of action 96 through its query button,
 * with a history of queried numbers. A found card's balance is shown and its number kept; a second
 * card clears the first card's named amount; an unknown number shows the server's error and is not
 * kept. balanceScreen logs in and opens the screen, and query types and submits a number. history
 * refocuses the number field and reads the dropdown's card numbers. popupMessage waits past the
 * loading dialog for the error popup's text.
 */
package com.bratenix.card.sdk.act.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CardApi;

/** The balance query of any card number from the card home's 查余额, with its history (SQLite card_sdk.db). */
@RunWith(RobolectricTestRunner.class)
public class CardBalanceQueryActTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    private Activity balanceScreen() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 96, ""), "首页菜单", "");
        Activity home = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The card home fills in its card number after loading, and the query button is clicked
        // only after that.
        h.waitUntil(() -> ((TextView) home.findViewById(R.id.card_manager_cardNo)).length() > 0);
        home.findViewById(R.id.card_query).performClick();
        return h.start(shadowOf(home).getNextStartedActivity());
    }

    private static void query(Activity screen, String cardNo) {
        ((EditText) screen.findViewById(R.id.f_card_balance_query_etid)).setText(cardNo);
        screen.findViewById(R.id.f_card_balance_query).performClick();
    }

    /** The history list as the user sees it when the number field takes the focus again. */
    private static String history(Activity screen) {
        screen.findViewById(R.id.f_card_balance_query_etid).requestFocus();
        ListView list = screen.findViewById(R.id.more_card_LV);
        StringBuilder s = new StringBuilder();
        // Numbers are joined by single spaces and trimmed, so an empty history gives "".
        for (int i = 0; i < list.getAdapter().getCount(); i++) s.append(((CardListitem) list.getAdapter().getItem(i)).getCardNo()).append(' ');
        return s.toString().trim();
    }

    /** The message of the error popup once it shows (the loading dialog shows first). */
    private String popupMessage() {
        h.waitUntil(() -> h.showingDialog() != null && h.showingDialog().findViewById(com.bratenix.core.R.id.popup_message) != null);
        return ((TextView) h.showingDialog().findViewById(com.bratenix.core.R.id.popup_message)).getText().toString();
    }

    @Test
    public void aQueriedBalanceIsShownAndKeptInTheHistory() {
        Activity screen = balanceScreen();
        assertEquals("", history(screen));
        // history left the number field focused, so focus is moved away first; otherwise the later
        // requestFocus would not change focus.
        screen.findViewById(R.id.f_card_balance_query).requestFocus();
        query(screen, "6058281000000041");
        h.waitUntil(() -> screen.findViewById(R.id.blance_LL).getVisibility() == View.VISIBLE);
        assertEquals("80.00", ((TextView) screen.findViewById(R.id.money_balance_TV)).getText().toString());
        assertEquals("6058281000000041", history(screen));
    }

    @Test
    public void aSecondCardShowsNoneOfTheFirstCardsAmounts() {
        // The server record gets realNameAmount "2000" before the screen opens. The screen must
        // show it as "20.00", that is, divided by 100.
        CardApi.find(h.getServer(), "6058281000000011").addProperty("realNameAmount", "2000");
        Activity screen = balanceScreen();
        TextView balance = screen.findViewById(R.id.money_balance_TV), named = screen.findViewById(R.id.name_money_TV);
        query(screen, "6058281000000011");
        h.waitUntil(() -> "100.00".equals(balance.getText().toString()));
        assertEquals("20.00", named.getText().toString());
        query(screen, "6058281000000041");
        h.waitUntil(() -> "80.00".equals(balance.getText().toString()));
        // After the second query, the named amount must go back to empty rather than keep the
        // first card's "20.00".
        assertEquals("", named.getText().toString());
    }

    @Test
    public void anUnknownNumberShowsTheServersErrorAndIsNotKept() {
        Activity screen = balanceScreen();
        query(screen, "6058281000009999");
        // The popup must carry the server's message for the unknown number.
        assertEquals("卡号不存在", popupMessage());
        // A failed query must leave the history empty.
        assertEquals("", history(screen));
    }
}
