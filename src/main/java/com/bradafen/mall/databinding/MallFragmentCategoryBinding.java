/*
 * Exposes the six required views of the mall_fragment_category layout, an AdapterViewFlipper, two
 * RecyclerViews, two containers and a status-bar View, as typed final fields beside the
 * LinearLayout root. inflate loads the layout and hands the root to bind, which looks each id up
 * in turn and builds the binding only when all six are found, otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.bradafen.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.mall.R;

/**
 * Binding for mall_fragment_category: the hot-word search box, first-level categories on the left and
 * the chosen one's sub-categories on the right.
 */
public final class MallFragmentCategoryBinding implements ViewBinding {
  /**
   * Reached through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterViewFlipper hotSearchViewFlipper;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private MallFragmentCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull AdapterViewFlipper hotSearchViewFlipper, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvFirst,
      @NonNull RecyclerView rvSecond, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.hotSearchViewFlipper = hotSearchViewFlipper;
    this.llContent = llContent;
    this.rlSearch = rlSearch;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back for bind; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.mall_fragment_category, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFragmentCategoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress for the error path after the block.
    int id;
    missingId: {
      id = R.id.hot_search_view_flipper;
      AdapterViewFlipper hotSearchViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchViewFlipper == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_first;
      RecyclerView rvFirst = ViewBindings.findChildViewById(rootView, id);
      if (rvFirst == null) {
        break missingId;
      }

      id = R.id.rv_second;
      RecyclerView rvSecond = ViewBindings.findChildViewById(rootView, id);
      if (rvSecond == null) {
        break missingId;
      }

      // Uses the viewStatusBar id spelled as written, so the layout must declare that exact id.
      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new MallFragmentCategoryBinding((LinearLayout) rootView, hotSearchViewFlipper,
          llContent, rlSearch, rvFirst, rvSecond, viewStatusBar);
    }
    // For a missing rv_second the message ends in id/rv_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
