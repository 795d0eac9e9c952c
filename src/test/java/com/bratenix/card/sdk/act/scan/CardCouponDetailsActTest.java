/*
 * Robolectric tests of the coupon detail screen reached from the card SDK's coupon list (type 35).
 * detail logs in, opens the list, waits for the server's coupons, taps the row whose product name
 * matches, and starts the detail activity that tap queued. setUp clears a static instance field on
 * the list fragment, so each test builds its own list. One test checks the name, amount, validity
 * and rules HTML. The other adds a coupon with a fractional amount to the server data before
 * opening it.
 */
package com.bratenix.card.sdk.act.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.utils.CardCreatorUtils;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.QueryCouponUserItem;
import com.bratenix.card.sdk.fragment.CardCouponFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** My coupons (the card SDK's type 35) and a coupon's detail. */
@RunWith(RobolectricTestRunner.class)
public class CardCouponDetailsActTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() throws Exception {
        h.useServer();
        // setAccessible lets reflection write the field whatever its visibility; a static field is
        // set with a null receiver.
        Field kept = CardCouponFragment.class.getDeclaredField("instance"); // an earlier test's list screen is never destroyed
        kept.setAccessible(true);
        kept.set(null, null);
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /** The detail of the coupon of that name, opened from my coupons after login. */
    private Activity detail(String name) {
        h.smsLogin(h.mainScreen(), "13800000000");
        CardCreatorUtils.INSTANCE.getCardCreator().openCardSdk(35);
        Activity coupons = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView list = coupons.findViewById(R.id.coupons_ListView);
        h.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        // The last row with a matching name is taken; pick stays -1 when no row has it.
        int pick = -1;
        for (int i = 0; i < adapter.getCount(); i++)
            if (name.equals(((QueryCouponUserItem) adapter.getItem(i)).getProductName())) pick = i;
        // Passing a real row view with its position makes the item listener see the same arguments
        // as from a tap.
        list.performItemClick(adapter.getView(pick, null, list), pick, pick);

        h.waitUntil(() -> shadowOf(coupons).peekNextStartedActivity() != null);
        return h.start(shadowOf(coupons).getNextStartedActivity());
    }

    @Test
    public void aUsableCouponOpensItsDetail() {
        Activity detail = detail("通用5元券");
        assertEquals(CardCouponDetailsAct.class, detail.getClass());
        assertEquals("通用5元券", ((TextView) detail.findViewById(R.id.coupons_name_tv)).getText().toString());
        // The amount field shows the bare value, without unit or decimals, for a whole-yuan
        // coupon.
        assertEquals("5", ((TextView) detail.findViewById(R.id.coupons_details_TV)).getText().toString());
        assertEquals("有效期：   2026.12.01~2027.06.30", ((TextView) detail.findViewById(R.id.coupons_details_data_TV)).getText().toString());
        WebView html = detail.findViewById(R.id.html_TV);
        // The rules HTML is loaded into the WebView asynchronously; the shadow records the last
        // loadDataWithBaseURL call, so the wait ends once it has been made.
        h.waitUntil(() -> shadowOf(html).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("福卡签约商户通用"));
    }

    @Test
    public void aCouponWithFenShowsItsFullValue() {
        // Changing the server's in-memory data before login puts the added coupon into the list
        // the screen fetches.
        JsonArray mine = h.getServer().data.getAsJsonObject("cardServices").getAsJsonObject("coupons").getAsJsonArray("Y0001");
        // A deep copy of the second coupon gives a complete record to change without touching the
        // original; the new code and name keep it distinct.
        JsonObject coupon = mine.get(1).getAsJsonObject().deepCopy();
        coupon.addProperty("productCode", "CP0009");
        coupon.addProperty("productName", "通用25.5元券");
        // productAmount is in fen: 2550 must appear as 25.5, keeping the fraction and dropping the
        // trailing zero.
        coupon.addProperty("productAmount", "2550");
        mine.add(coupon);
        assertEquals("25.5", ((TextView) detail("通用25.5元券").findViewById(R.id.coupons_details_TV)).getText().toString());
    }
}
