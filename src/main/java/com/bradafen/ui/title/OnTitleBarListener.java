package com.bradafen.ui.title;

import android.view.View;

/**
 * Clicks on the three parts of a {@link TitleBar}. Java, so that implementers may take the view as
 * nullable or non-null.
 */
public interface OnTitleBarListener {
    default void onLeftClick(View v) {
    }

    default void onTitleClick(View v) {
        TitleBarClickHandler.handle(this, v);
    }

    default void onRightClick(View v) {
    }
}
