/*
 * Title-bar listener for the add-single-card screen: a left click calls
 * AddSingleCardActivity.onBackClick with the stored activity and the clicked view, while right and
 * title clicks keep the interface's default behaviour.
 */
package com.bradafen.user.activity;

import android.view.View;

import com.bradafen.ui.title.OnTitleBarListener;

public final class AddSingleCardTitleListener implements OnTitleBarListener {
    public final AddSingleCardActivity activity;

    public AddSingleCardTitleListener(AddSingleCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick(View view) {
        AddSingleCardActivity.onBackClick(activity, view);
    }

    @Override
    public void onRightClick(View view) {
        OnTitleBarListener.super.onRightClick(view);
    }

    @Override
    public void onTitleClick(View view) {
        OnTitleBarListener.super.onTitleClick(view);
    }
}
