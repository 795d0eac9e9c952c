/*
 * Binds the user_activity_single_card_detail layout: two RelativeLayouts and a TitleBar are found
 * directly, and two included layouts are wrapped in their own binding classes by calling those
 * classes' bind on the found view. Inflation, lookup order and the failure path follow the same
 * pattern as the other bindings, so the first missing ID stops bind with a NullPointerException
 * that names it.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.databinding.CommonItemUnbingCouponBinding;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivitySingleCardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final RelativeLayout rlTrans;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Nested bindings are stored instead of raw views, so callers reach the included layout's
   * children through these objects and its root through their getRoot.
   */
  @NonNull
  public final UserItemGeneralVoucherBinding voucherCanUseLayout;

  @NonNull
  public final CommonItemUnbingCouponBinding voucherUnbindLayout;

  private UserActivitySingleCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlDetails, @NonNull RelativeLayout rlTrans, @NonNull TitleBar titleBar,
      @NonNull UserItemGeneralVoucherBinding voucherCanUseLayout,
      @NonNull CommonItemUnbingCouponBinding voucherUnbindLayout) {
    this.rootView = rootView;
    this.rlDetails = rlDetails;
    this.rlTrans = rlTrans;
    this.titleBar = titleBar;
    this.voucherCanUseLayout = voucherCanUseLayout;
    this.voucherUnbindLayout = voucherUnbindLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySingleCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySingleCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_single_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySingleCardDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rl_details;
      RelativeLayout rlDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlDetails == null) {
        break missingId;
      }

      id = R.id.rl_trans;
      RelativeLayout rlTrans = ViewBindings.findChildViewById(rootView, id);
      if (rlTrans == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Found as a plain View because only the include's ID is known here; the nested bind then
      // deals with the children inside it.
      View voucherCanUseLayout;
      id = R.id.voucher_can_use_layout;
      voucherCanUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherCanUseLayout == null) {
        break missingId;
      }
      // This nested bind runs before voucher_unbind_layout is looked up, so anything that goes
      // wrong inside it happens before that later ID is checked.
      UserItemGeneralVoucherBinding binding_voucherCanUseLayout = UserItemGeneralVoucherBinding.bind(voucherCanUseLayout);

      View voucherUnbindLayout;
      id = R.id.voucher_unbind_layout;
      voucherUnbindLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherUnbindLayout == null) {
        break missingId;
      }
      CommonItemUnbingCouponBinding binding_voucherUnbindLayout = CommonItemUnbingCouponBinding.bind(voucherUnbindLayout);

      // Stores the nested binding objects, not the View handles found above.
      return new UserActivitySingleCardDetailBinding((LinearLayout) rootView, rlDetails, rlTrans,
          titleBar, binding_voucherCanUseLayout, binding_voucherUnbindLayout);
    }
    // Reports only failures of this class's own five lookups; the nested bind calls are method
    // calls and cannot break out to this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
