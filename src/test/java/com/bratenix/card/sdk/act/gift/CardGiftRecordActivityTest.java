/*
 * Covers gifting a card and the gift records, both reached through home action types after an SMS
 * login. open starts the screen for a type. sentRows waits for loading to end and lays out the
 * sent list to read its texts. card finds CARD in account Y0001 on the server, so each test can
 * check its gifting flag. The tests send a gift through the UI, cancel and delete a gift seeded
 * straight into the server data, check the received tab's empty text and check the
 * thirty-character blessing limit.
 */
package com.bratenix.card.sdk.act.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.R;
import com.google.gson.JsonArray;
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

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/** Giving a card (action type 32) and the gift records (action type 31), after login. */
@RunWith(RobolectricTestRunner.class)
public class CardGiftRecordActivityTest {
    /**
     * The card the gift tests send, seed and check. The seeded gift gives it face 20000, shown as
     * ¥200.00.
     */
    private static final String CARD = "2168880000000021";
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    private Activity open(int type) {
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, type, ""), "首页菜单", "");
        return h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The sent tab's rows once loaded: each row's texts. */
    private String sentRows(Activity records) {
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The list is read only after the loading dialog is gone, so its rows have arrived.
        h.waitUntil(() -> h.showingDialog() == null);
        list.measure(0, 0);
        // A laid-out size creates the row views that texts walks and that
        // findViewHolderForAdapterPosition returns.
        list.layout(0, 0, 1080, 1920);
        return h.texts(list).toString();
    }

    private JsonObject account() {
        return h.getServer().data.getAsJsonObject("wallet").getAsJsonObject("accounts").getAsJsonObject("Y0001");
    }

    private JsonObject card() {
        // Searches the cards one by one and returns null when CARD is not among them.
        for (JsonElement e : account().getAsJsonArray("cards"))
            if (CARD.equals(e.getAsJsonObject().get("cardNo").getAsString())) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void aCardSentAsAGiftIsListedInTheSentRecordsAsWaiting() {
        h.smsLogin(h.mainScreen(), "13800000000");
        Activity list = open(32);
        ListView cards = list.findViewById(R.id.chose_card_listView);
        h.waitUntil(() -> cards.getAdapter().getCount() > 0);
        // Picks the first card in the giftable list.
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        list.findViewById(R.id.zengyu_bt).performClick();
        Dialog pwd = h.showingDialog();
        ((EditText) pwd.findViewById(R.id.pwd_dialog_pwd_et)).setText("246810");
        pwd.findViewById(R.id.pwd_dialog_confirm_tv).performClick();
        // Waits past the loading dialog for the confirm dialog; its confirm button leads to the
        // gift info screen started next.
        h.waitUntil(() -> h.showingDialog() != null && h.showingDialog().findViewById(R.id.common_dialog_confirm_tv) != null);
        h.showingDialog().findViewById(R.id.common_dialog_confirm_tv).performClick();

        Activity info = h.start(shadowOf(list).getNextStartedActivity());
        info.findViewById(R.id.zs_guding_tv).performClick(); // the fixed cover
        info.findViewById(R.id.zs_music_tv_chose).performClick();
        // The music picker shows as a dialog and is closed through its confirm button.
        h.showingDialog().findViewById(R.id.music_pop_sure).performClick();
        info.findViewById(R.id.zs_weichat_tv).performClick();
        h.waitUntil(() -> "请设置分享回调接口".equals(ShadowToast.getTextOfLatestToast())); // no host share callback
        // Sharing without a host callback still leaves the card marked as being gifted on the
        // server.
        assertTrue(card().get("gifting").getAsBoolean());

        Activity records = open(31);
        // The records screen has a sent tab and a received tab.
        assertEquals("[赠予的卡] [收到的卡]", h.texts(records.findViewById(R.id.ddxf_layout)) + " " + h.texts(records.findViewById(R.id.zxgm_layout)));
        String rows = sentRows(records);
        // The sent row shows the ¥200.00 card waiting to be claimed, with a cancel button; the row
        // texts are the failure message.
        assertTrue(rows, rows.contains("¥200.00") && rows.contains("待领取") && rows.contains("取消赠送"));
    }

    @Test
    public void aWaitingGiftIsCancelledAndThenDeletedFromTheRecords() {
        // Seeds the same state a sent gift leaves, without going through sharing: a gift record
        // with status 0 from account Y0001, and the card's gifting flag set.
        JsonObject gift = new JsonObject();
        gift.addProperty("id", "90");
        gift.addProperty("giftId", "G90");
        gift.addProperty("cardNo", CARD);
        gift.addProperty("cardFace", "20000");
        gift.addProperty("fromAccount", "Y0001");
        gift.addProperty("fromMobile", "13800000000");
        gift.addProperty("giftTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        gift.addProperty("status", "0");
        JsonArray gifts = h.getServer().data.getAsJsonObject("cardServices").getAsJsonArray("gifts");
        gifts.add(gift);
        card().addProperty("gifting", true);

        h.smsLogin(h.mainScreen(), "13800000000");
        Activity records = open(31);
        assertTrue(sentRows(records).contains("取消赠送"));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Works only because sentRows laid the list out, so position 0 has a holder.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_record_action).performClick();
        h.showingDialog().findViewById(com.bratenix.core.R.id.popup_left).performClick(); // 确定
        h.waitUntil(() -> "取消贈送成功".equals(ShadowToast.getTextOfLatestToast()));
        String rows = sentRows(records);
        assertTrue(rows, rows.contains("已取消") && rows.contains("删除"));
        // Cancelling removes the gifting flag from the card instead of setting it to false.
        assertFalse(card().has("gifting"));

        // The same action button now deletes the cancelled record.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gift_record_action).performClick();
        h.showingDialog().findViewById(com.bratenix.core.R.id.popup_left).performClick();
        h.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The hint is read only once the loading dialog is gone.
        h.waitUntil(() -> h.showingDialog() == null);
        // With its only record deleted, the sent tab shows its empty text.
        assertEquals("暂时没有赠予的卡", ((android.widget.TextView) records.findViewById(R.id.zengyu_hint_tv)).getText().toString());
    }

    @Test
    public void theReceivedTabShowsItsOwnEmptyMessage() {
        h.smsLogin(h.mainScreen(), "13800000000");
        Activity records = open(31);
        // Waits for the sent tab to load before switching, so its loading does not overlap the
        // received tab's.
        sentRows(records);
        records.findViewById(R.id.zxgm_layout).performClick();
        h.idle(300);
        // Both the tab switch and the received tab's load have to finish before the shared hint
        // view is read.
        h.waitUntil(() -> h.showingDialog() == null);
        assertEquals("暂时没有收到的卡", ((TextView) records.findViewById(R.id.zengyu_hint_tv)).getText().toString());
    }

    @Test
    public void aBlessingTypedPastThirtyCharactersKeepsThirty() {
        h.smsLogin(h.mainScreen(), "13800000000");
        // The info screen is started directly, with no card chosen, since only the blessing field
        // is checked.
        Activity info = h.start(new Intent(RuntimeEnvironment.getApplication(), CardGiftInfoAct.class));
        EditText blessing = info.findViewById(R.id.zs_zhufu_et);
        blessing.setText("祝".repeat(30));
        blessing.getText().insert(blessing.getSelectionEnd(), "福"); // the 31st, typed at the caret
        // The field keeps thirty characters, so the extra one is dropped.
        assertEquals(30, blessing.length());
        // The counter shows the kept length over the limit of thirty.
        assertEquals("30/30", ((TextView) info.findViewById(R.id.zs_zhufu_num_tv)).getText().toString());
    }
}
