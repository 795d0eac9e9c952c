/*
 * Holds fifteen views of the product detail layout plus its LinearLayout root. inflate builds the
 * layout and hands the root to bind, which looks up each view by id in a fixed order, starting
 * with rv_list and ending with tv_sold_out, and throws a NullPointerException naming the first id
 * it can't find. Only a fully found set reaches the private constructor, so no field is null
 * afterwards.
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

/** Binds mall_activity_product_detail (written by hand in the generated shape). */
public final class MallActivityProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; kept private while the other fields are public.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * Typed RelativeLayout; bind casts whatever view carries rv_title to this type, so a different
   * class there throws ClassCastException.
   */
  @NonNull
  public final android.widget.RelativeLayout rvTitle;

  /**
   * ivNormalBack and ivBack, like ivNormalShare and ivShare, are separate views under separate ids
   * and must each be present.
   */
  @NonNull
  public final android.widget.ImageView ivNormalBack;

  @NonNull
  public final com.bradafen.ui.tablayout.SlidingTabLayout tabLayout;

  @NonNull
  public final android.widget.ImageView ivNormalShare;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivShare;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.LinearLayout llService;

  @NonNull
  public final android.widget.RelativeLayout rlCart;

  @NonNull
  public final android.widget.TextView tvCartCount;

  @NonNull
  public final android.widget.LinearLayout llCartBuy;

  @NonNull
  public final android.widget.TextView tvAddCart;

  @NonNull
  public final android.widget.TextView tvBuy;

  @NonNull
  public final android.widget.TextView tvSoldOut;

  /**
   * Private; the argument order follows the lookup order in bind, and each argument is stored
   * unchanged.
   */
  private MallActivityProductDetailBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rvList, @NonNull android.widget.RelativeLayout rvTitle, @NonNull android.widget.ImageView ivNormalBack, @NonNull com.bradafen.ui.tablayout.SlidingTabLayout tabLayout, @NonNull android.widget.ImageView ivNormalShare, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.ImageView ivShare, @NonNull android.widget.LinearLayout llBottom, @NonNull android.widget.LinearLayout llService, @NonNull android.widget.RelativeLayout rlCart, @NonNull android.widget.TextView tvCartCount, @NonNull android.widget.LinearLayout llCartBuy, @NonNull android.widget.TextView tvAddCart, @NonNull android.widget.TextView tvBuy, @NonNull android.widget.TextView tvSoldOut) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.rvTitle = rvTitle;
    this.ivNormalBack = ivNormalBack;
    this.tabLayout = tabLayout;
    this.ivNormalShare = ivNormalShare;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llBottom = llBottom;
    this.llService = llService;
    this.rlCart = rlCart;
    this.tvCartCount = tvCartCount;
    this.llCartBuy = llCartBuy;
    this.tvAddCart = tvAddCart;
    this.tvBuy = tvBuy;
    this.tvSoldOut = tvSoldOut;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params from the XML are not applied until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is then added to parent,
    // which must be non-null, and bind still receives the new root rather than parent.
    View root = inflater.inflate(R.layout.mall_activity_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so after a break id is the view that was not found;
    // the throw below then reports it.
    missingId: {
      // Searches below rootView at any depth; the root's own id is not matched.
      id = R.id.rv_list;
      androidx.recyclerview.widget.RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_title;
      android.widget.RelativeLayout rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.iv_normal_back;
      android.widget.ImageView ivNormalBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      com.bradafen.ui.tablayout.SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_normal_share;
      android.widget.ImageView ivNormalShare = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      android.widget.ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      android.widget.LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_service;
      android.widget.LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.rl_cart;
      android.widget.RelativeLayout rlCart = ViewBindings.findChildViewById(rootView, id);
      if (rlCart == null) {
        break missingId;
      }

      // Example: a layout missing tv_cart_count passes the first ten lookups, then breaks with id
      // set to tv_cart_count, so the views after it are never searched.
      id = R.id.tv_cart_count;
      android.widget.TextView tvCartCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCartCount == null) {
        break missingId;
      }

      id = R.id.ll_cart_buy;
      android.widget.LinearLayout llCartBuy = ViewBindings.findChildViewById(rootView, id);
      if (llCartBuy == null) {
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

      // Last lookup; once it succeeds all fifteen views are known.
      id = R.id.tv_sold_out;
      android.widget.TextView tvSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSoldOut == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new MallActivityProductDetailBinding((android.widget.LinearLayout) rootView, rvList, rvTitle, ivNormalBack, tabLayout, ivNormalShare, ivBack, ivShare, llBottom, llService, rlCart, tvCartCount, llCartBuy, tvAddCart, tvBuy, tvSoldOut);
    }
    // getResourceName turns the id into package:id/name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
