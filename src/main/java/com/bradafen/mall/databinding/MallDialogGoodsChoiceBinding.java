/*
 * Provides typed references to the twelve required views of the mall_dialog_goods_choice layout,
 * among them a RecyclerView, an AmountView and several TextViews and ImageViews, plus its
 * LinearLayout root. inflate loads the layout and delegates to bind, which resolves the ids one
 * after another and constructs the binding through the private constructor only if every id is
 * present. The first id with no matching view ends the search and is named in a
 * NullPointerException, so the order of lookups decides which id a broken layout reports.
 */
package com.bradafen.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.mall.R;

/** Binds mall_dialog_goods_choice (written by hand in the generated shape). */
public final class MallDialogGoodsChoiceBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivGoodsImg;

  @NonNull
  public final android.widget.TextView tvSalePrice;

  @NonNull
  public final android.widget.TextView tvExchangeLabel;

  @NonNull
  public final android.widget.TextView tvGoodsCode;

  @NonNull
  public final android.widget.TextView tvSpecInfo;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * If the view under amount_view is not an AmountView, the assignment in bind throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final com.bradafen.ui.amount.AmountView amountView;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.LinearLayout llBtnAll;

  @NonNull
  public final android.widget.TextView tvAddCart;

  @NonNull
  public final android.widget.TextView tvBuy;

  /**
   * Only bind invokes this, passing views it has already checked for null.
   */
  private MallDialogGoodsChoiceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivGoodsImg, @NonNull android.widget.TextView tvSalePrice, @NonNull android.widget.TextView tvExchangeLabel, @NonNull android.widget.TextView tvGoodsCode, @NonNull android.widget.TextView tvSpecInfo, @NonNull android.widget.ImageView ivClose, @NonNull androidx.recyclerview.widget.RecyclerView rvList, @NonNull com.bradafen.ui.amount.AmountView amountView, @NonNull android.widget.TextView tvConfirm, @NonNull android.widget.LinearLayout llBtnAll, @NonNull android.widget.TextView tvAddCart, @NonNull android.widget.TextView tvBuy) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.tvSalePrice = tvSalePrice;
    this.tvExchangeLabel = tvExchangeLabel;
    this.tvGoodsCode = tvGoodsCode;
    this.tvSpecInfo = tvSpecInfo;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.amountView = amountView;
    this.tvConfirm = tvConfirm;
    this.llBtnAll = llBtnAll;
    this.tvAddCart = tvAddCart;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallDialogGoodsChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallDialogGoodsChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog layout's own root, which bind
    // searches and casts; attaching happens separately below.
    View root = inflater.inflate(R.layout.mall_dialog_goods_choice, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallDialogGoodsChoiceBinding bind(@NonNull View rootView) {
    // Rewritten before each of the twelve lookups so it names the view being searched for at the
    // moment of a break.
    int id;
    // With tv_goods_code and tv_buy both absent, the break at tv_goods_code comes first, so only
    // it is reported.
    missingId: {
      id = R.id.iv_goods_img;
      android.widget.ImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      android.widget.TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_exchange_label;
      android.widget.TextView tvExchangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_goods_code;
      android.widget.TextView tvGoodsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCode == null) {
        break missingId;
      }

      id = R.id.tv_spec_info;
      android.widget.TextView tvSpecInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      androidx.recyclerview.widget.RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.amount_view;
      com.bradafen.ui.amount.AmountView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      android.widget.TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.ll_btn_all;
      android.widget.LinearLayout llBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAll == null) {
        break missingId;
      }

      id = R.id.tv_add_cart;
      android.widget.TextView tvAddCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      android.widget.TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new MallDialogGoodsChoiceBinding((android.widget.LinearLayout) rootView, ivGoodsImg, tvSalePrice, tvExchangeLabel, tvGoodsCode, tvSpecInfo, ivClose, rvList, amountView, tvConfirm, llBtnAll, tvAddCart, tvBuy);
    }
    // Looks up the readable resource name of the failing id to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
