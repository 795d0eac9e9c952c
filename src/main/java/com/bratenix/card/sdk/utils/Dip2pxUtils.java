/*
 * Converts dp to pixels, adding 0.5 before truncation so 10 dp at density 2.75 (27.5) becomes 28.
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;

/** dp 转像素 */
public class Dip2pxUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
