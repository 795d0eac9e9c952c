// Stand-in for BadgeView's builder (allenliu, not served; known to the code only as a_2): c(ctx) starts it,
// g gravity, m text size (sp), l text colour, o width/height (dp), i margins left/top/right/bottom (dp) and builds.
package com.allenliu.badgeview;

import android.content.Context;
import android.util.TypedValue;

public class a_2 {
    private final BadgeView badge;

    private a_2(Context context) {
        badge = new BadgeView(context);
    }

    public static a_2 c(Context context) {
        return new a_2(context);
    }

    public a_2 g(int gravity) {
        badge.gravity = gravity;
        return this;
    }

    public a_2 m(int textSizeSp) {
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return this;
    }

    public a_2 l(int textColor) {
        badge.setTextColor(textColor);
        return this;
    }

    public a_2 o(int widthDp, int heightDp) {
        badge.widthDp = widthDp;
        badge.heightDp = heightDp;
        return this;
    }

    public BadgeView i(int left, int top, int right, int bottom) {
        badge.marginsDp = new int[]{left, top, right, bottom};
        return badge;
    }
}
