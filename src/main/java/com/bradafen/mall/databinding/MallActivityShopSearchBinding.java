/*
 * Binds the mall_activity_shop_search layout: ten required views, from a status-bar View through
 * an EditText, several ImageViews and containers to a TagFlowLayout and a FilterGoodsList, plus
 * the LinearLayout root. The two inflate overloads both end in bind, which searches the root for
 * each id in declaration order and calls the private constructor only once every view is found.
 * Any missing id stops the search and raises a NullPointerException naming it, so callers never
 * receive a partly filled binding.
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

/** Binds mall_activity_shop_search (written by hand in the generated shape). */
public final class MallActivityShopSearchBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Looked up under view_status_bar and typed as a plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final android.view.View viewStatusBar;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.EditText tvSearchKey;

  @NonNull
  public final android.widget.ImageView ivClear;

  @NonNull
  public final android.widget.TextView tvSearch;

  @NonNull
  public final android.widget.LinearLayout llKeywordContent;

  @NonNull
  public final android.widget.RelativeLayout rlHistoryContent;

  @NonNull
  public final android.widget.ImageView ivClearHistory;

  @NonNull
  public final com.bradafen.ui.tagflow.TagFlowLayout flContainer;

  @NonNull
  public final com.bradafen.common.widget.FilterGoodsList filterList;

  /**
   * Called from bind alone, with every argument already checked for null.
   */
  private MallActivityShopSearchBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View viewStatusBar, @NonNull android.widget.ImageView ivBack, @NonNull android.widget.EditText tvSearchKey, @NonNull android.widget.ImageView ivClear, @NonNull android.widget.TextView tvSearch, @NonNull android.widget.LinearLayout llKeywordContent, @NonNull android.widget.RelativeLayout rlHistoryContent, @NonNull android.widget.ImageView ivClearHistory, @NonNull com.bradafen.ui.tagflow.TagFlowLayout flContainer, @NonNull com.bradafen.common.widget.FilterGoodsList filterList) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.ivBack = ivBack;
    this.tvSearchKey = tvSearchKey;
    this.ivClear = ivClear;
    this.tvSearch = tvSearch;
    this.llKeywordContent = llKeywordContent;
    this.rlHistoryContent = rlHistoryContent;
    this.ivClearHistory = ivClearHistory;
    this.flContainer = flContainer;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivityShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivityShopSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment false returns this layout's root, not the parent, which is what
    // bind needs to search and cast.
    View root = inflater.inflate(R.layout.mall_activity_shop_search, parent, false);
    // Requires a non-null parent when true; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityShopSearchBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the block knows which one failed.
    int id;
    // Any null lookup breaks out of this block; falling off its end cannot happen because its last
    // statement returns.
    missingId: {
      id = R.id.view_status_bar;
      android.view.View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_search_key;
      android.widget.EditText tvSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchKey == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      android.widget.ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_search;
      android.widget.TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.ll_keyword_content;
      android.widget.LinearLayout llKeywordContent = ViewBindings.findChildViewById(rootView, id);
      if (llKeywordContent == null) {
        break missingId;
      }

      id = R.id.rl_history_content;
      android.widget.RelativeLayout rlHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (rlHistoryContent == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      android.widget.ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.fl_container;
      com.bradafen.ui.tagflow.TagFlowLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.filter_list;
      com.bradafen.common.widget.FilterGoodsList filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, even after all ten lookups
      // succeed.
      return new MallActivityShopSearchBinding((android.widget.LinearLayout) rootView, viewStatusBar, ivBack, tvSearchKey, ivClear, tvSearch, llKeywordContent, rlHistoryContent, ivClearHistory, flContainer, filterList);
    }
    // Runs only after a break; with rl_history_content the first absent view, the message ends in
    // id/rl_history_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
