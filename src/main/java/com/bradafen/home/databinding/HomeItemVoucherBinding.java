/*
 * Binds the home_item_voucher layout: a LinearLayout root and two TextViews found by ID. inflate
 * produces the root and passes it to bind. bind fetches tv_voucher_name and then tv_voucher_type
 * and builds the binding, or throws a NullPointerException for the first one that is missing.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.home.R;

public final class HomeItemVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVoucherName;

  @NonNull
  public final TextView tvVoucherType;

  /**
   * Private, so instances exist only through bind, where both TextViews have already been checked
   * to be non-null.
   */
  private HomeItemVoucherBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVoucherName,
      @NonNull TextView tvVoucherType) {
    this.rootView = rootView;
    this.tvVoucherName = tvVoucherName;
    this.tvVoucherType = tvVoucherType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the new root instead of parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemVoucherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root gets no named field here and is reachable only through getRoot; its cast to
    // LinearLayout happens in the constructor call below, after both lookups succeed.
    missingId: {
      id = R.id.tv_voucher_name;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      id = R.id.tv_voucher_type;
      TextView tvVoucherType = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherType == null) {
        break missingId;
      }

      return new HomeItemVoucherBinding((LinearLayout) rootView, tvVoucherName, tvVoucherType);
    }
    // If both TextViews are absent, only tv_voucher_name is reported, because the block is left at
    // the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
