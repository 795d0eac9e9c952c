/*
 * Wraps user_layout_top_content, a RelativeLayout holding an AllOrderView, four container layouts
 * and seven TextViews for card-bag and voucher values. inflate builds the tree from that layout
 * and optionally adds it to a parent before handing it to bind. bind looks up each of the twelve
 * children by id, and only when all are present does it call the private constructor. A missing
 * child aborts with a NullPointerException carrying that child's resource name, so the public
 * fields are never null on a returned binding.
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

import com.bradafen.user.R;
import com.bradafen.user.widget.AllOrderView;

public final class UserLayoutTopContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup result is cast to AllOrderView on assignment, so a view of another class at
   * all_order_view fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final AllOrderView allOrderView;

  /**
   * Declared RelativeLayout, as are llIntegral and llSingleCard, while llCoupon is a LinearLayout.
   * The declared type, not the ll prefix, is what the layout must provide at each id.
   */
  @NonNull
  public final RelativeLayout llCardBag;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final RelativeLayout llIntegral;

  @NonNull
  public final RelativeLayout llSingleCard;

  @NonNull
  public final TextView tvCardbagValue;

  @NonNull
  public final TextView tvVoucherBindAmount;

  @NonNull
  public final TextView tvVoucherBindSubTitle;

  @NonNull
  public final TextView tvVoucherBindTitle;

  @NonNull
  public final TextView tvVoucherUnbindAmount;

  @NonNull
  public final TextView tvVoucherUnbindSubTitle;

  @NonNull
  public final TextView tvVoucherUnbindTitle;

  private UserLayoutTopContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AllOrderView allOrderView, @NonNull RelativeLayout llCardBag,
      @NonNull LinearLayout llCoupon, @NonNull RelativeLayout llIntegral,
      @NonNull RelativeLayout llSingleCard, @NonNull TextView tvCardbagValue,
      @NonNull TextView tvVoucherBindAmount, @NonNull TextView tvVoucherBindSubTitle,
      @NonNull TextView tvVoucherBindTitle, @NonNull TextView tvVoucherUnbindAmount,
      @NonNull TextView tvVoucherUnbindSubTitle, @NonNull TextView tvVoucherUnbindTitle) {
    this.rootView = rootView;
    this.allOrderView = allOrderView;
    this.llCardBag = llCardBag;
    this.llCoupon = llCoupon;
    this.llIntegral = llIntegral;
    this.llSingleCard = llSingleCard;
    this.tvCardbagValue = tvCardbagValue;
    this.tvVoucherBindAmount = tvVoucherBindAmount;
    this.tvVoucherBindSubTitle = tvVoucherBindSubTitle;
    this.tvVoucherBindTitle = tvVoucherBindTitle;
    this.tvVoucherUnbindAmount = tvVoucherUnbindAmount;
    this.tvVoucherUnbindSubTitle = tvVoucherUnbindSubTitle;
    this.tvVoucherUnbindTitle = tvVoucherUnbindTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutTopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutTopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the inflated RelativeLayout instead of the parent,
    // yet still builds layout params for parent. A true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.user_layout_top_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutTopContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Lookups run from all_order_view to tv_voucher_unbind_title; the first null breaks out with
    // id set to that view's id, and later views are not searched. For example, if only
    // tv_cardbag_value is absent, five lookups succeed, the sixth breaks, and the message names
    // tv_cardbag_value.
    missingId: {
      id = R.id.all_order_view;
      AllOrderView allOrderView = ViewBindings.findChildViewById(rootView, id);
      if (allOrderView == null) {
        break missingId;
      }

      id = R.id.ll_card_bag;
      RelativeLayout llCardBag = ViewBindings.findChildViewById(rootView, id);
      if (llCardBag == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_integral;
      RelativeLayout llIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llIntegral == null) {
        break missingId;
      }

      id = R.id.ll_single_card;
      RelativeLayout llSingleCard = ViewBindings.findChildViewById(rootView, id);
      if (llSingleCard == null) {
        break missingId;
      }

      id = R.id.tv_cardbag_value;
      TextView tvCardbagValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardbagValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_bind_amount;
      TextView tvVoucherBindAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherBindAmount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_bind_sub_title;
      TextView tvVoucherBindSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherBindSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_bind_title;
      TextView tvVoucherBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherBindTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_unbind_amount;
      TextView tvVoucherUnbindAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUnbindAmount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_unbind_sub_title;
      TextView tvVoucherUnbindSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUnbindSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_unbind_title;
      TextView tvVoucherUnbindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherUnbindTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout surfaces as a
      // ClassCastException only when no child is missing.
      return new UserLayoutTopContentBinding((RelativeLayout) rootView, allOrderView, llCardBag,
          llCoupon, llIntegral, llSingleCard, tvCardbagValue, tvVoucherBindAmount,
          tvVoucherBindSubTitle, tvVoucherBindTitle, tvVoucherUnbindAmount, tvVoucherUnbindSubTitle,
          tvVoucherUnbindTitle);
    }
    // Reached only through a break; getResourceName renders id as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
