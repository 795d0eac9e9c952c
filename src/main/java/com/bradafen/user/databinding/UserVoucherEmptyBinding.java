/*
 * Binds the empty-voucher layout's two LinearLayout actions, add and scan, to fields on a
 * LinearLayout root. inflate builds the view detached from parent and adds it only when asked;
 * bind finds ll_add_voucher, then ll_scan_voucher, and either returns the binding or throws.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.user.R;

public final class UserVoucherEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddVoucher;

  @NonNull
  public final LinearLayout llScanVoucher;

  /**
   * Private, so instances come only from bind, after both children were found.
   */
  private UserVoucherEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddVoucher,
      @NonNull LinearLayout llScanVoucher) {
    this.rootView = rootView;
    this.llAddVoucher = llAddVoucher;
    this.llScanVoucher = llScanVoucher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVoucherEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVoucherEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_voucher_empty, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVoucherEmptyBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, id still holds the child that failed, for example ll_scan_voucher when only the
    // add row exists, and the thrown NullPointerException carries its resource name.
    missingId: {
      id = R.id.ll_add_voucher;
      LinearLayout llAddVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llAddVoucher == null) {
        break missingId;
      }

      id = R.id.ll_scan_voucher;
      LinearLayout llScanVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llScanVoucher == null) {
        break missingId;
      }

      return new UserVoucherEmptyBinding((LinearLayout) rootView, llAddVoucher, llScanVoucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
