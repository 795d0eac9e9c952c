// Stand-in for BadgeView (allenliu, not served): a small red round count put over a target view. The code calls
// its members only by their obfuscated names: a(target) shows it on the target, f(text) sets the count, q()
// takes it off again.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    int gravity = Gravity.TOP | Gravity.END;
    int widthDp = ViewGroup.LayoutParams.WRAP_CONTENT, heightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    int[] marginsDp = new int[4];

    BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xFFFF0000);
        setBackground(bg);
    }

    /** Shows the badge over [target]: the target is wrapped in a frame (once) that holds both. */
    public void a(View target) {
        if (getParent() != null && getParent() == target.getParent()) return;
        q();
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout box;
        if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
            box = (FrameLayout) parent;
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            box = new FrameLayout(getContext());
            box.setTag(BadgeView.class);
            box.setClipChildren(false);
            parent.addView(box, index, lp);
            box.addView(target, new FrameLayout.LayoutParams(lp.width, lp.height));
        }
        FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(px(widthDp), px(heightDp), gravity);
        blp.setMargins(px(marginsDp[0]), px(marginsDp[1]), px(marginsDp[2]), px(marginsDp[3]));
        box.addView(this, blp);
    }

    public void f(String text) {
        setText(text);
    }

    public void q() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    private int px(int dp) {
        return dp < 0 ? dp : Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
