/*
 * Wires the views of user_fragment_voucher_region_list, including a SmartRefreshLayout from a
 * third-party library, a RecyclerView and a custom AllOrderView, into one object. inflate creates
 * the tree and passes its root to bind, which checks seven IDs in a fixed order. bind throws a
 * NullPointerException naming the first missing ID; otherwise it casts the root to RelativeLayout
 * and builds the binding through the private constructor. Callers therefore get non-null views
 * from every field of a binding they hold.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bradafen.user.R;
import com.bradafen.user.widget.AllOrderView;

public final class UserFragmentVoucherRegionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AllOrderView allOrderView;

  @NonNull
  public final SmartRefreshLayout cardbagSmartrefreshlayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final AppCompatImageView voucherRegionKefu;

  @NonNull
  public final TextView voucherRegionTitle;

  @NonNull
  public final RelativeLayout voucherTitleLayout;

  /**
   * Seven child parameters follow the root; rootView and voucherTitleLayout share the
   * RelativeLayout type, so swapping them at the call in bind would compile unnoticed.
   */
  private UserFragmentVoucherRegionListBinding(@NonNull RelativeLayout rootView,
      @NonNull AllOrderView allOrderView, @NonNull SmartRefreshLayout cardbagSmartrefreshlayout,
      @NonNull RecyclerView recyclerView, @NonNull View viewStatusBar,
      @NonNull AppCompatImageView voucherRegionKefu, @NonNull TextView voucherRegionTitle,
      @NonNull RelativeLayout voucherTitleLayout) {
    this.rootView = rootView;
    this.allOrderView = allOrderView;
    this.cardbagSmartrefreshlayout = cardbagSmartrefreshlayout;
    this.recyclerView = recyclerView;
    this.viewStatusBar = viewStatusBar;
    this.voucherRegionKefu = voucherRegionKefu;
    this.voucherRegionTitle = voucherRegionTitle;
    this.voucherTitleLayout = voucherTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentVoucherRegionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent with the LayoutParams the inflater
   * built from parent, and bind still receives the layout's own root.
   */
  @NonNull
  public static UserFragmentVoucherRegionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_voucher_region_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentVoucherRegionListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.all_order_view;
      AllOrderView allOrderView = ViewBindings.findChildViewById(rootView, id);
      if (allOrderView == null) {
        break missingId;
      }

      id = R.id.cardbag_smartrefreshlayout;
      // findChildViewById is generic and takes its result type from this variable, so a view of
      // another class under this ID fails here with a ClassCastException, not through the null
      // check.
      SmartRefreshLayout cardbagSmartrefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardbagSmartrefreshlayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Declared as View, the base type, so any view class under viewStatusBar passes this lookup.
      View viewStatusBar;
      id = R.id.viewStatusBar;
      viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.voucher_region_kefu;
      AppCompatImageView voucherRegionKefu = ViewBindings.findChildViewById(rootView, id);
      if (voucherRegionKefu == null) {
        break missingId;
      }

      id = R.id.voucher_region_title;
      TextView voucherRegionTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherRegionTitle == null) {
        break missingId;
      }

      id = R.id.voucher_title_layout;
      RelativeLayout voucherTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherTitleLayout == null) {
        break missingId;
      }

      // Runs only once all seven views were found; the root cast is the last step that can fail.
      return new UserFragmentVoucherRegionListBinding((RelativeLayout) rootView, allOrderView,
          cardbagSmartrefreshlayout, recyclerView, viewStatusBar, voucherRegionKefu,
          voucherRegionTitle, voucherTitleLayout);
    }
    // Example: if all_order_view and cardbag_smartrefreshlayout exist but recycler_view does not,
    // the break leaves id at R.id.recycler_view and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
