/*
 * Title-bar listener for the add-coupon-success screen: a left click passes the stored activity
 * and the clicked view to AddCouponSuccessActivity.onBackClick, while right and title clicks fall
 * through to the OnTitleBarListener defaults.
 */
package com.bradafen.user.activity;

import android.view.View;

import com.bradafen.ui.title.OnTitleBarListener;

/**添加优惠券成功 顶部标题栏*/
public final class AddCouponSuccessTitleListener implements OnTitleBarListener {
    public final AddCouponSuccessActivity activity;

    public AddCouponSuccessTitleListener(AddCouponSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick(View view) {
        AddCouponSuccessActivity.onBackClick(activity, view);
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
