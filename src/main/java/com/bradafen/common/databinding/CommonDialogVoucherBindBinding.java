/*
 * Gives typed access to the eight text views of the common_dialog_voucher_bind layout, whose root
 * is a ScrollView. Inflation creates the tree and hands its root to bind. bind looks up each view
 * in alphabetical field order and aborts at the first missing id, so a constructed binding always
 * holds all eight. Callers reach the views only through the public final fields, which the private
 * constructor sets once.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.R;

public final class CommonDialogVoucherBindBinding implements ViewBinding {
  /**
   * Declared as ScrollView to match the layout's root; bind casts the passed view to this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView giftVoucherBalance;

  @NonNull
  public final TextView giftVoucherCancelTv;

  @NonNull
  public final TextView giftVoucherConfirmTv;

  @NonNull
  public final TextView giftVoucherCopyTv;

  @NonNull
  public final TextView giftVoucherNoTv;

  @NonNull
  public final TextView giftVoucherPwdTv;

  @NonNull
  public final TextView giftVoucherTipTv;

  @NonNull
  public final TextView giftVoucherTitle;

  private CommonDialogVoucherBindBinding(@NonNull ScrollView rootView,
      @NonNull TextView giftVoucherBalance, @NonNull TextView giftVoucherCancelTv,
      @NonNull TextView giftVoucherConfirmTv, @NonNull TextView giftVoucherCopyTv,
      @NonNull TextView giftVoucherNoTv, @NonNull TextView giftVoucherPwdTv,
      @NonNull TextView giftVoucherTipTv, @NonNull TextView giftVoucherTitle) {
    this.rootView = rootView;
    this.giftVoucherBalance = giftVoucherBalance;
    this.giftVoucherCancelTv = giftVoucherCancelTv;
    this.giftVoucherConfirmTv = giftVoucherConfirmTv;
    this.giftVoucherCopyTv = giftVoucherCopyTv;
    this.giftVoucherNoTv = giftVoucherNoTv;
    this.giftVoucherPwdTv = giftVoucherPwdTv;
    this.giftVoucherTipTv = giftVoucherTipTv;
    this.giftVoucherTitle = giftVoucherTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogVoucherBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogVoucherBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params are derived from it. Attaching is done separately
    // below, so the binding always wraps the inflated root; with attachToParent true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.common_dialog_voucher_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogVoucherBindBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // A failed lookup skips the remaining ones: if gift_voucher_balance is missing, none of the
      // other seven ids are searched.
      id = R.id.gift_voucher_balance;
      TextView giftVoucherBalance = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherBalance == null) {
        break missingId;
      }

      id = R.id.gift_voucher_cancel_tv;
      TextView giftVoucherCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherCancelTv == null) {
        break missingId;
      }

      id = R.id.gift_voucher_confirm_tv;
      TextView giftVoucherConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherConfirmTv == null) {
        break missingId;
      }

      id = R.id.gift_voucher_copy_tv;
      TextView giftVoucherCopyTv = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherCopyTv == null) {
        break missingId;
      }

      id = R.id.gift_voucher_no_tv;
      TextView giftVoucherNoTv = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherNoTv == null) {
        break missingId;
      }

      id = R.id.gift_voucher_pwd_tv;
      TextView giftVoucherPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherPwdTv == null) {
        break missingId;
      }

      id = R.id.gift_voucher_tip_tv;
      TextView giftVoucherTipTv = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherTipTv == null) {
        break missingId;
      }

      id = R.id.gift_voucher_title;
      TextView giftVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftVoucherTitle == null) {
        break missingId;
      }

      return new CommonDialogVoucherBindBinding((ScrollView) rootView, giftVoucherBalance,
          giftVoucherCancelTv, giftVoucherConfirmTv, giftVoucherCopyTv, giftVoucherNoTv,
          giftVoucherPwdTv, giftVoucherTipTv, giftVoucherTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first absent view. For example, a layout
    // lacking only gift_voucher_pwd_tv yields a message ending in id/gift_voucher_pwd_tv, after
    // the five earlier lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
