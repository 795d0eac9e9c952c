/*
 * Binds the home_item_recommend_seckill layout: a ConstraintLayout root, returned by getRoot and
 * also exposed as container, holding a RecyclerView, a TextView and a TypefaceTextView. Callers
 * either inflate the layout or bind an existing view. bind looks up the three children by ID in
 * turn and returns a fully populated binding, or throws a NullPointerException naming the missing
 * ID.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.home.R;
import com.bradafen.ui.textview.TypefaceTextView;

/**
 * 限时特惠
 */
public final class HomeItemRecommendSeckillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TypefaceTextView tvTitle;

  private HomeItemRecommendSeckillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvGoodsList,
      @NonNull TextView tvMore, @NonNull TypefaceTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.rvGoodsList = rvGoodsList;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRecommendSeckillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRecommendSeckillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the new root, which bind needs; a
    // true attachToParent with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_item_recommend_seckill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRecommendSeckillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById skips the root itself; container and
      // getRoot therefore return the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_goods_list;
      // Lookups run rv_goods_list, then tv_more, then tv_title; id always holds the last ID tried,
      // and that is the one reported if the block is left early.
      RecyclerView rvGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoodsList == null) {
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

      return new HomeItemRecommendSeckillBinding((ConstraintLayout) rootView, container,
          rvGoodsList, tvMore, tvTitle);
    }
    // If only tv_title is absent, the first two lookups pass and the message ends with
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
