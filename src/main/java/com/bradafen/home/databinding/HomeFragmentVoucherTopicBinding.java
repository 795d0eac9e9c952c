/*
 * Holds direct references to the views of the home_fragment_voucher_topic layout, so callers need
 * not search the tree for them. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up nineteen child views by ID in a fixed order, casts the root to
 * RelativeLayout and hands everything to the private constructor. Every field is final and set
 * once, so a binding keeps the views that existed when it was bound. bind stops at the first ID it
 * cannot find and throws a NullPointerException that names that ID.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bradafen.home.R;

public final class HomeFragmentVoucherTopicBinding implements ViewBinding {
  /**
   * Is the RelativeLayout at the top of the layout and is reachable only through getRoot; bind
   * casts the view it receives to this type, so a root of any other type fails with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBottomLogin;

  @NonNull
  public final View homeSearchBg;

  @NonNull
  public final AdapterViewFlipper hotSearchViewFlipper;

  @NonNull
  public final ImageView ivBackBlack;

  @NonNull
  public final ImageView ivBackWhite;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final FrameLayout llTop;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final SmartRefreshLayout mainRefreshLayout;

  @NonNull
  public final ImageView mainSearchIcon;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final ConstraintLayout searchContent;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvBottomLogin;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private, so every instance comes from bind, which has already checked that each child argument
   * was found and is non-null.
   */
  private HomeFragmentVoucherTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBottomLogin, @NonNull View homeSearchBg,
      @NonNull AdapterViewFlipper hotSearchViewFlipper, @NonNull ImageView ivBackBlack,
      @NonNull ImageView ivBackWhite, @NonNull ImageView ivHand, @NonNull ImageView ivToTop,
      @NonNull ImageView ivTopBg, @NonNull FrameLayout llTop,
      @NonNull RecyclerView mainRecyclerView, @NonNull SmartRefreshLayout mainRefreshLayout,
      @NonNull ImageView mainSearchIcon, @NonNull RelativeLayout mainToolbar,
      @NonNull ConstraintLayout searchContent, @NonNull View titleBg, @NonNull TextView tvBottomLogin,
      @NonNull TextView tvSearch, @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.flBottomLogin = flBottomLogin;
    this.homeSearchBg = homeSearchBg;
    this.hotSearchViewFlipper = hotSearchViewFlipper;
    this.ivBackBlack = ivBackBlack;
    this.ivBackWhite = ivBackWhite;
    this.ivHand = ivHand;
    this.ivToTop = ivToTop;
    this.ivTopBg = ivTopBg;
    this.llTop = llTop;
    this.mainRecyclerView = mainRecyclerView;
    this.mainRefreshLayout = mainRefreshLayout;
    this.mainSearchIcon = mainSearchIcon;
    this.mainToolbar = mainToolbar;
    this.searchContent = searchContent;
    this.titleBg = titleBg;
    this.tvBottomLogin = tvBottomLogin;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the exact view that bind received; when the binding came from inflate, this is the
   * newly inflated layout root and not the parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes do not become layout params
   * until some container adds the view.
   */
  @NonNull
  public static HomeFragmentVoucherTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentVoucherTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false because inflate would otherwise return the parent, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.home_fragment_voucher_topic, parent, false);
    // Attaching by hand keeps root as the view handed to bind; parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentVoucherTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this labeled block
    // leaves id naming the view that was missing; lookups stop at the first failure.
    missingId: {
      id = R.id.fl_bottom_login;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when no descendant has the ID.
      FrameLayout flBottomLogin = ViewBindings.findChildViewById(rootView, id);
      if (flBottomLogin == null) {
        break missingId;
      }

      id = R.id.home_search_bg;
      View homeSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchBg == null) {
        break missingId;
      }

      id = R.id.hot_search_view_flipper;
      AdapterViewFlipper hotSearchViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchViewFlipper == null) {
        break missingId;
      }

      id = R.id.iv_back_black;
      ImageView ivBackBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBlack == null) {
        break missingId;
      }

      id = R.id.iv_back_white;
      ImageView ivBackWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWhite == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_top;
      FrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.main_recycler_view;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_refresh_layout;
      SmartRefreshLayout mainRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainRefreshLayout == null) {
        break missingId;
      }

      id = R.id.main_search_icon;
      ImageView mainSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchIcon == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      RelativeLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.search_content;
      ConstraintLayout searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_bottom_login;
      TextView tvBottomLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLogin == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view; the cast requires the root to be a
      // RelativeLayout.
      return new HomeFragmentVoucherTopicBinding((RelativeLayout) rootView, flBottomLogin,
          homeSearchBg, hotSearchViewFlipper, ivBackBlack, ivBackWhite, ivHand, ivToTop, ivTopBg,
          llTop, mainRecyclerView, mainRefreshLayout, mainSearchIcon, mainToolbar, searchContent,
          titleBg, tvBottomLogin, tvSearch, tvTitle, viewStatusBar);
    }
    // Turns the failing ID into its full resource name for the message: if only tv_search is
    // absent, the last value stored in id is R.id.tv_search, and the message ends with
    // id/tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
