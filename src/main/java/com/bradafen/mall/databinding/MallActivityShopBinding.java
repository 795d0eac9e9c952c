/*
 * Wraps the mall_activity_shop layout so its seven required views are reachable as typed final
 * fields next to the root. inflate loads the layout and delegates to bind, which checks each id in
 * a fixed order starting with iv_back and ending with filter_list. It constructs the binding only
 * if all seven are found under a root castable to LinearLayout, and otherwise throws a
 * NullPointerException naming the id that failed.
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

/** Binds mall_activity_shop (written by hand in the generated shape). */
public final class MallActivityShopBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvSearchValue;

  @NonNull
  public final android.widget.ImageView ivShopCover;

  @NonNull
  public final android.widget.TextView tvShopName;

  @NonNull
  public final android.widget.TextView tvGoodsOnsale;

  @NonNull
  public final android.widget.TextView tvShopDetails;

  @NonNull
  public final com.bradafen.common.widget.FilterGoodsList filterList;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views.
   */
  private MallActivityShopBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.TextView tvSearchValue, @NonNull android.widget.ImageView ivShopCover, @NonNull android.widget.TextView tvShopName, @NonNull android.widget.TextView tvGoodsOnsale, @NonNull android.widget.TextView tvShopDetails, @NonNull com.bradafen.common.widget.FilterGoodsList filterList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvSearchValue = tvSearchValue;
    this.ivShopCover = ivShopCover;
    this.tvShopName = tvShopName;
    this.tvGoodsOnsale = tvGoodsOnsale;
    this.tvShopDetails = tvShopDetails;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout params are derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivityShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind casts and
    // searches; addView below does the attaching instead.
    View root = inflater.inflate(R.layout.mall_activity_shop, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView, after
    // inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityShopBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw can name the one that failed.
    int id;
    // The first id that finds nothing ends the search and later ids are not checked, so with both
    // tv_shop_name and filter_list absent only tv_shop_name is reported.
    missingId: {
      id = R.id.iv_back;
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_search_value;
      android.widget.TextView tvSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchValue == null) {
        break missingId;
      }

      id = R.id.iv_shop_cover;
      android.widget.ImageView ivShopCover = ViewBindings.findChildViewById(rootView, id);
      if (ivShopCover == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      android.widget.TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_goods_onsale;
      android.widget.TextView tvGoodsOnsale = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsOnsale == null) {
        break missingId;
      }

      id = R.id.tv_shop_details;
      android.widget.TextView tvShopDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvShopDetails == null) {
        break missingId;
      }

      id = R.id.filter_list;
      com.bradafen.common.widget.FilterGoodsList filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout's top element is not a LinearLayout.
      return new MallActivityShopBinding((android.widget.LinearLayout) rootView, ivBack, tvSearchValue, ivShopCover, tvShopName, tvGoodsOnsale, tvShopDetails, filterList);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
