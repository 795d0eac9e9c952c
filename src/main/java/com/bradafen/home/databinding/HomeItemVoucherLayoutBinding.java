/*
 * Binds the home_item_voucher_layout layout: a RelativeLayout root that is also exposed as
 * llContainer, plus four TextViews. Either inflate overload inflates the layout and hands the root
 * to bind. bind checks each TextView by ID in turn and builds the binding through the private
 * constructor, or throws a NullPointerException naming the first missing ID.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.home.R;

public final class HomeItemVoucherLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final TextView tvBalanceTitle;

  @NonNull
  public final TextView tvVoucherBalance;

  @NonNull
  public final TextView tvVoucherCount;

  @NonNull
  public final TextView tvVoucherUnionTitle;

  /**
   * Receives the same view twice, as rootView and as llContainer, because bind passes the root for
   * both.
   */
  private HomeItemVoucherLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llContainer, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvVoucherBalance, @NonNull TextView tvVoucherCount,
      @NonNull TextView tvVoucherUnionTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvBalanceTitle = tvBalanceTitle;
    this.tvVoucherBalance = tvVoucherBalance;
    this.tvVoucherCount = tvVoucherCount;
    this.tvVoucherUnionTitle = tvVoucherUnionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemVoucherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemVoucherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root and not parent; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.home_item_voucher_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemVoucherLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llContainer is the root itself and is taken by a cast, since findChildViewById never
      // returns the root; a root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      // Lookups run tv_balance_title, tv_voucher_balance, tv_voucher_count,
      // tv_voucher_union_title; each first stores its ID in id so that a break can report it.
      id = R.id.tv_balance_title;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_balance;
      TextView tvVoucherBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherBalance == null) {
        break missingId;
      }

      id = R.id.tv_voucher_count;
      TextView tvVoucherCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_union_title;
      TextView tvVoucherUnionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUnionTitle == null) {
        break missingId;
      }

      return new HomeItemVoucherLayoutBinding((RelativeLayout) rootView, llContainer,
          tvBalanceTitle, tvVoucherBalance, tvVoucherCount, tvVoucherUnionTitle);
    }
    // If tv_voucher_count is missing, the first two lookups pass, id holds R.id.tv_voucher_count,
    // and the message ends with id/tv_voucher_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
