/*
 * Checks the bill list opened from the card home's grid. bills loads the home through action type
 * 96, optionally switches to the virtual tab, taps the first grid cell and starts the list. rows
 * reads the adapter's item count, so waits can track pages arriving. row binds a fresh holder for
 * any position to read its merchant and amount without relying on what is laid out on screen. One
 * test pages the virtual card's bills; the other opens an entity card's bill detail.
 */
package com.bratenix.card.sdk.act.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bradafen.welfare.AppTestHelper;
import com.bradafen.common.helper.CommonComponentClickHelper;
import com.bradafen.common.model.TargetAction;
import com.bratenix.card.sdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A card's bills from the card home's 明细查询: paged ten a time, a bill's detail with its refund code. */
@RunWith(RobolectricTestRunner.class)
public class CardTransRecordActTest {
    private final AppTestHelper h = AppTestHelper.INSTANCE;

    @Before
    public void setUp() {
        h.useServer();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    /** The bills of the card home's first card of the tab ("1" virtual, else entity). */
    private Activity bills(boolean virtual) {
        h.smsLogin(h.mainScreen(), "13800000000");
        CommonComponentClickHelper.INSTANCE.homeComponentClick(new TargetAction(true, 96, ""), "首页菜单", "");
        Activity home = h.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        h.waitUntil(() -> ((TextView) home.findViewById(R.id.card_manager_cardNo)).length() > 0);
        if (virtual) {
            home.findViewById(R.id.card_virtual_layout).performClick();
            // Lets the tab switch settle so the grid acts on the virtual card.
            h.idle(300);
        }
        GridView grid = home.findViewById(R.id.gongnneg_gridview);
        grid.getAdapter().getView(0, null, grid).performClick(); // 明细查询
        return h.start(shadowOf(home).getNextStartedActivity());
    }

    private static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void billsArePagedTenAtATime() {
        Activity bills = bills(true);
        // The first page holds ten bills.
        h.waitUntil(() -> rows(bills) == 10);
        ((SmartRefreshLayout) bills.findViewById(R.id.refresh_layout)).autoLoadMore();
        // The second page adds three more, 10 + 3 = 13, so the card has thirteen bills in all.
        h.waitUntil(() -> rows(bills) == 13);
        h.idle(300);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Gives the list a size so it lays out rows before they are read.
        list.layout(0, 0, 1080, 5000);
        assertEquals("坚果铺子 ¥22.50", row(list, 0));
        // Row 0 is the first bill of the first page, and row 12 the last of the loaded second
        // page.
        assertEquals("福卡平台 ¥300.00", row(list, 12));
    }

    private static String row(RecyclerView list, int i) {
        // A holder is created and bound for the position directly, so rows beyond the laid-out
        // area can be read too.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        //noinspection unchecked
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(R.id.trans_merchant_tv)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.trans_amount_tv)).getText();
    }

    @Test
    public void aScanPaymentBillShowsItsRefundCode() {
        Activity bills = bills(false);
        // The entity card shown first has two bills.
        h.waitUntil(() -> rows(bills) == 2);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Clicking the first laid-out row opens its detail screen.
        list.getChildAt(0).performClick();
        Activity detail = h.start(shadowOf(bills).getNextStartedActivity());
        // The refund code text fills once the detail's answer is handled.
        h.waitUntil(() -> ((TextView) detail.findViewById(R.id.code_text_tv)).length() > 0);
        assertEquals("TK8000020000", ((TextView) detail.findViewById(R.id.code_text_tv)).getText().toString());
        assertEquals("¥25.00 示例超市", ((TextView) detail.findViewById(R.id.card_trans_detial_amount_tv)).getText() + " "
                + ((TextView) detail.findViewById(R.id.card_trans_detial_mername_tv)).getText());
    }
}
