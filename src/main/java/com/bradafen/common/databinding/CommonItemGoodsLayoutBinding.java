/*
 * Gives typed access to the views of the common_item_goods_layout layout under a ConstraintLayout
 * root: a RoundedImageView, a LinearLayout and three TextViews. Inflate creates the tree and
 * passes it to bind. bind looks up iv_goods_img, ll_goods_tag_name, tv_exchange_label,
 * tv_good_name and tv_sale_price in that order and throws at the first missing one. The resulting
 * object only holds those references and reads or sets nothing on them.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.R;
import com.bradafen.ui.imageview.RoundedImageView;

public final class CommonItemGoodsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id iv_goods_img must be a RoundedImageView or a subclass; otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivGoodsImg;

  @NonNull
  public final LinearLayout llGoodsTagName;

  @NonNull
  public final TextView tvExchangeLabel;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvSalePrice;

  private CommonItemGoodsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivGoodsImg, @NonNull LinearLayout llGoodsTagName,
      @NonNull TextView tvExchangeLabel, @NonNull TextView tvGoodName,
      @NonNull TextView tvSalePrice) {
    this.rootView = rootView;
    this.ivGoodsImg = ivGoodsImg;
    this.llGoodsTagName = llGoodsTagName;
    this.tvExchangeLabel = tvExchangeLabel;
    this.tvGoodName = tvGoodName;
    this.tvSalePrice = tvSalePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below if requested. With
    // attachToParent false the result is a detached root sized for that parent; with true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.common_item_goods_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemGoodsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_goods_img;
      RoundedImageView ivGoodsImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsImg == null) {
        break missingId;
      }

      id = R.id.ll_goods_tag_name;
      LinearLayout llGoodsTagName = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsTagName == null) {
        break missingId;
      }

      id = R.id.tv_exchange_label;
      TextView tvExchangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeLabel == null) {
        break missingId;
      }

      id = R.id.tv_good_name;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TextView tvSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must also be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new CommonItemGoodsLayoutBinding((ConstraintLayout) rootView, ivGoodsImg,
          llGoodsTagName, tvExchangeLabel, tvGoodName, tvSalePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_good_name is missing, the first three lookups succeed, id is
    // R.id.tv_good_name, and the message ends in id/tv_good_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
