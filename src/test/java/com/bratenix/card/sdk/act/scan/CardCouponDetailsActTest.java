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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coupons (the card SDK's type 35) and a coupon's detail. */
@RunWith(RobolectricTestRunner.class)
public class CardCouponDetailsActTest {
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
    public void aUsableCouponOpensItsDetail() {
        h.smsLogin(h.mainScreen(), "13800000000");
        CardCreatorUtils.INSTANCE.getCardCreator().openCardSdk(35);
        Activity coupons = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView list = coupons.findViewById(R.id.coupons_ListView);
        h.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        int pick = -1;
        for (int i = 0; i < adapter.getCount(); i++)
            if ("通用5元券".equals(((QueryCouponUserItem) adapter.getItem(i)).getProductName())) pick = i;
        list.performItemClick(adapter.getView(pick, null, list), pick, pick);

        h.waitUntil(() -> shadowOf(coupons).peekNextStartedActivity() != null);
        Activity detail = h.start(shadowOf(coupons).getNextStartedActivity());
        assertEquals(CardCouponDetailsAct.class, detail.getClass());
        assertEquals("通用5元券", ((TextView) detail.findViewById(R.id.coupons_name_tv)).getText().toString());
        assertEquals("5", ((TextView) detail.findViewById(R.id.coupons_details_TV)).getText().toString());
        assertEquals("有效期：   2026.12.01~2027.06.30", ((TextView) detail.findViewById(R.id.coupons_details_data_TV)).getText().toString());
        WebView html = detail.findViewById(R.id.html_TV);
        h.waitUntil(() -> shadowOf(html).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("福卡签约商户通用"));
    }
}
