/*
 * Robolectric tests of the nearby-merchant search. Each test logs in against the test server
 * through the shared helper, asks the card creator to open merchant type 95 with a bundle carrying
 * a position, and starts the activity that request queued on the application. The list is first
 * awaited at five rows. A search term is then typed, the search image clicked, and the adapter
 * count polled again. Koin is stopped after each test so the next login builds a fresh context.
 */
package com.bratenix.card.sdk.act.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.utils.CardCreatorUtils;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.MerchantEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nearby merchants (type 95, opened as the 福卡 tab's search bar does with its position), searched by name. */
@RunWith(RobolectricTestRunner.class)
public class MerchantSearchActivityTest {
    /**
     * The shared helper object; its server and Koin state are set up by useServer in setUp and
     * cleared by stopKoin in tearDown.
     */
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /** The merchant search opened by the host after login, the user standing in Zhongguancun. */
    private Activity openSearchNearby() {
        h.smsLogin(h.mainScreen(), "13800000000");
        MerchantEntity here = new MerchantEntity();
        here.setLatitude(39.9890);
        here.setLongitude(116.3160);
        Bundle bundle = new Bundle();
        // The screen reads the position from the "merchantEntity" extra; only latitude and
        // longitude are set on it.
        bundle.putSerializable("merchantEntity", here);
        CardCreatorUtils.INSTANCE.getCardCreator().openMerchant(95, bundle);
        // openMerchant only queues an intent on the application; starting it here gives the test
        // the search activity itself.
        return h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private String rows(RecyclerView list) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows; without
        // layout no row views exist to read texts from.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return h.texts(list).toString();
    }

    @Test
    public void theNearestMerchantsComeFirstAndASearchByNameOpensTheFoundOne() {
        Activity search = openSearchNearby();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Waiting for exactly five rows marks the nearby load as finished, so the later search
        // count is not read from a list still loading.
        h.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(rows(list), rows(list).startsWith("[示例便利店(中关村店)"));

        ((EditText) search.findViewById(R.id.merchant_search_et)).setText("咖啡");
        search.findViewById(R.id.merchant_search_img).performClick();
        h.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[示例咖啡馆, 东城区王府井大街8号]", rows(list));

        // Tapping the found row starts the detail screen from the search activity, which the test
        // then starts itself to read its fields.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = h.start(shadowOf(search).getNextStartedActivity());
        assertEquals("示例咖啡馆", ((TextView) detail.findViewById(R.id.merchant_detial_name_tv)).getText().toString());
        assertEquals("东城区王府井大街8号", ((TextView) detail.findViewById(R.id.merchant_detial_address_tv)).getText().toString());
    }

    @Test
    public void aSearchFindingNothingEmptiesTheList() {
        Activity search = openSearchNearby();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        h.waitUntil(() -> list.getAdapter().getItemCount() == 5);

        ((EditText) search.findViewById(R.id.merchant_search_et)).setText("不存在的店");
        search.findViewById(R.id.merchant_search_img).performClick();
        // The wait is for the count to leave five, not to reach zero. A search that still returns
        // rows then fails on the assertion, showing the count.
        h.waitUntil(() -> list.getAdapter().getItemCount() != 5);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
