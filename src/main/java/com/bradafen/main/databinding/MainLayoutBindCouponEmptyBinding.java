/*
 * Binds the empty-state layout for bound coupons, a LinearLayout root with an image, a text and
 * two LinearLayout children, to typed fields. inflate inflates detached, attaches the root by hand
 * only when asked, and defers to bind. bind finds each child by id in declaration order and throws
 * a NullPointerException naming the first id it cannot find. llEmpty is not looked up: it is the
 * root itself, so it and getRoot return the same view.
 */
package com.bradafen.main.databinding;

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

import com.bradafen.main.R;

public final class MainLayoutBindCouponEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llAddVoucher;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llScanVoucher;

  @NonNull
  public final TextView tvEmpty;

  private MainLayoutBindCouponEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull LinearLayout llAddVoucher,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llScanVoucher,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llAddVoucher = llAddVoucher;
    this.llEmpty = llEmpty;
    this.llScanVoucher = llScanVoucher;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBindCouponEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBindCouponEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. attachToParent true with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.main_layout_bind_coupon_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBindCouponEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_add_voucher;
      LinearLayout llAddVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llAddVoucher == null) {
        break missingId;
      }

      // Taken from the root between lookups, so id still holds ll_add_voucher at this point. This
      // step cannot reach the missing-id path, but a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llEmpty = (LinearLayout) rootView;

      id = R.id.ll_scan_voucher;
      LinearLayout llScanVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llScanVoucher == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new MainLayoutBindCouponEmptyBinding((LinearLayout) rootView, ivEmpty, llAddVoucher,
          llEmpty, llScanVoucher, tvEmpty);
    }
    // Example: with ll_scan_voucher absent, the first two lookups pass and the message carries
    // ll_scan_voucher's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
