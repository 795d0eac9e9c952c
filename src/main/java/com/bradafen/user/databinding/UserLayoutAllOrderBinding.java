/*
 * Wraps the order-summary layout user_layout_all_order in an object whose final fields hold its
 * sixteen child views: four ImageView, six LinearLayout, one RelativeLayout and five TextView. The
 * RelativeLayout root is kept privately behind getRoot. Both inflate overloads funnel into bind:
 * the layout is inflated, optionally added to a parent, then handed to bind. bind looks up every
 * child by id and is the only path to the private constructor, so a binding exists only when all
 * children were found; any null lookup ends in a NullPointerException naming that resource.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.user.R;

public final class UserLayoutAllOrderBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can narrow the View that ViewBinding asks for. bind fills
   * it by casting the view it receives, and that cast runs only after all sixteen lookups succeed.
   * So a root of the wrong type that also lacks a child reports the missing child first.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAfterSales;

  @NonNull
  public final ImageView ivNoReceive;

  @NonNull
  public final ImageView ivNoSend;

  @NonNull
  public final ImageView ivNopay;

  @NonNull
  public final LinearLayout llAfterSales;

  @NonNull
  public final LinearLayout llAllOrder;

  @NonNull
  public final LinearLayout llMyorder;

  @NonNull
  public final LinearLayout llNoPay;

  @NonNull
  public final LinearLayout llNoReceive;

  @NonNull
  public final LinearLayout llNoSend;

  @NonNull
  public final RelativeLayout rlMyorder;

  @NonNull
  public final TextView tvAfterSalesNum;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvNoPayNum;

  @NonNull
  public final TextView tvNoReceiveNum;

  @NonNull
  public final TextView tvNoSendNum;

  /**
   * Private, so bind is the only caller, and it passes each view only after checking that it is
   * non-null.
   */
  private UserLayoutAllOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAfterSales,
      @NonNull ImageView ivNoReceive, @NonNull ImageView ivNoSend, @NonNull ImageView ivNopay,
      @NonNull LinearLayout llAfterSales, @NonNull LinearLayout llAllOrder,
      @NonNull LinearLayout llMyorder, @NonNull LinearLayout llNoPay,
      @NonNull LinearLayout llNoReceive, @NonNull LinearLayout llNoSend,
      @NonNull RelativeLayout rlMyorder, @NonNull TextView tvAfterSalesNum,
      @NonNull TextView tvMyOrder, @NonNull TextView tvNoPayNum, @NonNull TextView tvNoReceiveNum,
      @NonNull TextView tvNoSendNum) {
    this.rootView = rootView;
    this.ivAfterSales = ivAfterSales;
    this.ivNoReceive = ivNoReceive;
    this.ivNoSend = ivNoSend;
    this.ivNopay = ivNopay;
    this.llAfterSales = llAfterSales;
    this.llAllOrder = llAllOrder;
    this.llMyorder = llMyorder;
    this.llNoPay = llNoPay;
    this.llNoReceive = llNoReceive;
    this.llNoSend = llNoSend;
    this.rlMyorder = rlMyorder;
    this.tvAfterSalesNum = tvAfterSalesNum;
    this.tvMyOrder = tvMyOrder;
    this.tvNoPayNum = tvNoPayNum;
    this.tvNoReceiveNum = tvNoReceiveNum;
    this.tvNoSendNum = tvNoSendNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params derived from a parent and is
   * returned unattached.
   */
  @NonNull
  public static UserLayoutAllOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutAllOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the layout's own root rather than
    // the parent, while still using parent to build layout params. Attaching is then done
    // separately by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_layout_all_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutAllOrderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Each successful lookup falls through to the next, and the one success path returns from
    // inside the block, so control leaves the block only by a break, with id still holding the id
    // that failed. Lookups run in field order, so if both ivNoReceive and tvNoSendNum are absent,
    // the error names ivNoReceive, the second id checked.
    missingId: {
      id = R.id.iv_after_sales;
      ImageView ivAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterSales == null) {
        break missingId;
      }

      id = R.id.ivNoReceive;
      ImageView ivNoReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivNoReceive == null) {
        break missingId;
      }

      id = R.id.ivNoSend;
      ImageView ivNoSend = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSend == null) {
        break missingId;
      }

      id = R.id.ivNopay;
      ImageView ivNopay = ViewBindings.findChildViewById(rootView, id);
      if (ivNopay == null) {
        break missingId;
      }

      id = R.id.ll_after_sales;
      LinearLayout llAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (llAfterSales == null) {
        break missingId;
      }

      id = R.id.llAllOrder;
      LinearLayout llAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (llAllOrder == null) {
        break missingId;
      }

      id = R.id.llMyorder;
      LinearLayout llMyorder = ViewBindings.findChildViewById(rootView, id);
      if (llMyorder == null) {
        break missingId;
      }

      id = R.id.llNoPay;
      LinearLayout llNoPay = ViewBindings.findChildViewById(rootView, id);
      if (llNoPay == null) {
        break missingId;
      }

      id = R.id.llNoReceive;
      LinearLayout llNoReceive = ViewBindings.findChildViewById(rootView, id);
      if (llNoReceive == null) {
        break missingId;
      }

      id = R.id.llNoSend;
      LinearLayout llNoSend = ViewBindings.findChildViewById(rootView, id);
      if (llNoSend == null) {
        break missingId;
      }

      id = R.id.rlMyorder;
      RelativeLayout rlMyorder = ViewBindings.findChildViewById(rootView, id);
      if (rlMyorder == null) {
        break missingId;
      }

      id = R.id.tv_after_sales_num;
      TextView tvAfterSalesNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSalesNum == null) {
        break missingId;
      }

      id = R.id.tvMyOrder;
      TextView tvMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tvNoPayNum;
      TextView tvNoPayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayNum == null) {
        break missingId;
      }

      id = R.id.tvNoReceiveNum;
      TextView tvNoReceiveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReceiveNum == null) {
        break missingId;
      }

      id = R.id.tvNoSendNum;
      TextView tvNoSendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSendNum == null) {
        break missingId;
      }

      return new UserLayoutAllOrderBinding((RelativeLayout) rootView, ivAfterSales, ivNoReceive,
          ivNoSend, ivNopay, llAfterSales, llAllOrder, llMyorder, llNoPay, llNoReceive, llNoSend,
          rlMyorder, tvAfterSalesNum, tvMyOrder, tvNoPayNum, tvNoReceiveNum, tvNoSendNum);
    }
    // getResourceName turns the numeric id into its package:type/name string, giving a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
