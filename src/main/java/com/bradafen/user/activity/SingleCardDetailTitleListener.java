/*
 * Title-bar listener for SingleCardDetailActivity: a left click calls the static onBackClicked
 * with the stored activity and the clicked view, while right and title clicks fall through to the
 * interface's default implementations.
 */
package com.bradafen.user.activity;

import android.view.View;

import com.bradafen.ui.title.OnTitleBarListener;

/**单次卡详情*/
public final class SingleCardDetailTitleListener implements OnTitleBarListener {
    public final SingleCardDetailActivity activity;

    public SingleCardDetailTitleListener(SingleCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick(View view) {
        SingleCardDetailActivity.onBackClicked(activity, view);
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
