/*
 * Wraps the home_item_recommend_coupon layout, whose ConstraintLayout root is also the container
 * field, together with four child views found by ID. Either inflate overload inflates the layout
 * and hands the root to bind. bind collects the children and builds the binding through the
 * private constructor, or throws a NullPointerException naming the first ID it cannot find.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.home.R;
import com.bradafen.home.widget.AutoScrollRecyclerView;
import com.bradafen.ui.imageview.RoundedImageView;
import com.bradafen.ui.textview.TypefaceTextView;

/**
 * 优惠券推荐
 */
public final class HomeItemRecommendCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView ivFixCoupon;

  @NonNull
  public final AutoScrollRecyclerView rvList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TypefaceTextView tvTitle;

  private HomeItemRecommendCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundedImageView ivFixCoupon,
      @NonNull AutoScrollRecyclerView rvList, @NonNull TextView tvMore,
      @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivFixCoupon = ivFixCoupon;
    this.rvList = rvList;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRecommendCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRecommendCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root rather than parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.home_item_recommend_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRecommendCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as container and is cast rather than searched, because findChildViewById
      // looks only below the root; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_fix_coupon;
      // ivFixCoupon, rvList, tvMore and tvTitle are fetched in that order; the first null breaks
      // out of the block with id still set to that view's ID.
      RoundedImageView ivFixCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivFixCoupon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      AutoScrollRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TypefaceTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeItemRecommendCouponBinding((ConstraintLayout) rootView, container, ivFixCoupon,
          rvList, tvMore, tvTitle);
    }
    // For example, a layout without tv_more passes the first two lookups, stops at the third, and
    // produces a message ending with id/tv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
