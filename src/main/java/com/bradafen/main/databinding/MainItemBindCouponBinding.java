/*
 * Holds typed references to the views of the bound-coupon list item layout. A caller either calls
 * inflate, which inflates the layout detached and then adds the root to the parent only when
 * asked, or passes an already inflated root to bind. bind looks up each child by id in a fixed
 * order and builds the binding from final fields. The first id that is not found ends the lookups
 * and is reported by its resource name in a NullPointerException. itemBg is the root itself, so it
 * and getRoot return the same ConstraintLayout.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.main.R;

public final class MainItemBindCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvEnterZone;

  @NonNull
  public final TextView tvTotalBalance;

  @NonNull
  public final TextView tvVoucherName;

  @NonNull
  public final TextView tvVoucherNum;

  private MainItemBindCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView ivLabel,
      @NonNull TextView tvBalanceTitle, @NonNull TextView tvEnterZone,
      @NonNull TextView tvTotalBalance, @NonNull TextView tvVoucherName,
      @NonNull TextView tvVoucherNum) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivLabel = ivLabel;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvEnterZone = tvEnterZone;
    this.tvTotalBalance = tvTotalBalance;
    this.tvVoucherName = tvVoucherName;
    this.tvVoucherNum = tvVoucherNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBindCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBindCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params. attachToParent
    // true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.main_item_bind_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemBindCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is stored before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before any id is
      // checked.
      ConstraintLayout itemBg = (ConstraintLayout) rootView;

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_enter_zone;
      TextView tvEnterZone = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterZone == null) {
        break missingId;
      }

      id = R.id.tv_total_balance;
      TextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = R.id.tv_voucher_name;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      id = R.id.tv_voucher_num;
      TextView tvVoucherNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherNum == null) {
        break missingId;
      }

      return new MainItemBindCouponBinding((ConstraintLayout) rootView, itemBg, ivLabel,
          tvBalanceTitle, tvEnterZone, tvTotalBalance, tvVoucherName, tvVoucherNum);
    }
    // Example: if tv_enter_zone is absent, iv_label and tv_balance_title pass, id stays at
    // tv_enter_zone, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
