/*
 * Static view helpers for the payment screens: a one-second click throttle, and a ListView sizer
 * that sets the list's height so all its rows fit.
 */
package com.bratenix.paysdk.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 支付 SDK 的界面小工具
 */
public class PayUtils {
    /**
     * One timestamp serves all callers, so a click let through anywhere blocks every throttled
     * click for the next second.
     */
    private static long lastClickTime;

    /** 防连点：距上一次被放行的点击超过 1 秒才返回 true（放行） */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) return false;
        lastClickTime = now;
        return true;
    }

    /** 嵌在 ScrollView 里的 ListView：按各行高度之和设定高度 */
    public static void setListViewHeightBasedOnChildren2(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) return;
        int width = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight(), View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three 48 px rows and a 2 px divider give 144 + 2 × 2 = 148 px; an empty adapter
        // gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
