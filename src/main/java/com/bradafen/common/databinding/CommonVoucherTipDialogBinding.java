/*
 * View binding for the voucher tip dialog layout: inflate builds the view tree and hands it to
 * bind, which finds the close image and the tip text by ID and wraps them with the root. Callers
 * reach the views through the public fields and through getRoot.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.R;

public final class CommonVoucherTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voucherTipClose;

  @NonNull
  public final TextView voucherTipTv;

  private CommonVoucherTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView voucherTipClose, @NonNull TextView voucherTipTv) {
    this.rootView = rootView;
    this.voucherTipClose = voucherTipClose;
    this.voucherTipTv = voucherTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonVoucherTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVoucherTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params come from it. Attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.common_voucher_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVoucherTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the ID it was
    // looking for, so the exception names the first view that is absent.
    missingId: {
      id = R.id.voucher_tip_close;
      ImageView voucherTipClose = ViewBindings.findChildViewById(rootView, id);
      if (voucherTipClose == null) {
        break missingId;
      }

      id = R.id.voucher_tip_tv;
      TextView voucherTipTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherTipTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CommonVoucherTipDialogBinding((LinearLayout) rootView, voucherTipClose,
          voucherTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
