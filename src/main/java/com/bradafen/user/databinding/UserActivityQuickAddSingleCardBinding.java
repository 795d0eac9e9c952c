/*
 * Binds the views of the quick-add single card layout to typed final fields. inflate inflates
 * R.layout.user_activity_quick_add_single_card and delegates to bind. bind checks each id in turn,
 * throws naming the first one missing, and wraps the included coupon section in its own binding
 * before building the instance.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.databinding.CommonItemUnbingCouponBinding;
import com.bradafen.ui.textview.TypefaceTextView;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivityQuickAddSingleCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout tvDesTitle;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TypefaceTextView tvSubmit;

  /**
   * A nested binding for the included coupon layout, reached through its own fields rather than as
   * a view.
   */
  @NonNull
  public final CommonItemUnbingCouponBinding voucherUnbindLayout;

  private UserActivityQuickAddSingleCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBar titleBar, @NonNull LinearLayout tvDesTitle, @NonNull TextView tvService,
      @NonNull TypefaceTextView tvSubmit, @NonNull CommonItemUnbingCouponBinding voucherUnbindLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvDesTitle = tvDesTitle;
    this.tvService = tvService;
    this.tvSubmit = tvSubmit;
    this.voucherUnbindLayout = voucherUnbindLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityQuickAddSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityQuickAddSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done with addView so that bind
    // receives the layout root. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.user_activity_quick_add_single_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityQuickAddSingleCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break at the first null lookup skips construction, and id then names that view.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_des_title;
      LinearLayout tvDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTitle == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TypefaceTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.voucher_unbind_layout;
      // Fetched as a plain View because it is the root of an included layout, then handed to that
      // layout's bind.
      View voucherUnbindLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherUnbindLayout == null) {
        break missingId;
      }
      CommonItemUnbingCouponBinding binding_voucherUnbindLayout = CommonItemUnbingCouponBinding.bind(voucherUnbindLayout);

      return new UserActivityQuickAddSingleCardBinding((RelativeLayout) rootView, titleBar,
          tvDesTitle, tvService, tvSubmit, binding_voucherUnbindLayout);
    }
    // Builds the message from the resource's full name, for example ending in id/tv_submit if
    // tv_submit is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
