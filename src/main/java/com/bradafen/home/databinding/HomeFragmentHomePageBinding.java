/*
 * Binds the home_fragment_home_page tree: seventeen final fields give typed access to descendants
 * of its RelativeLayout root, including an AppBarLayout, a CoordinatorLayout, an
 * AdapterViewFlipper, a RecyclerView, a SmartRefreshLayout and several image and text views. Both
 * inflate overloads create the tree and delegate to bind. bind resolves all seventeen ids in
 * declaration order and either constructs the binding once or throws with the first missing id's
 * resource name. Callers then read the fields directly instead of calling findViewById.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bradafen.home.R;

public final class HomeFragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout flBottomLogin;

  /**
   * An AdapterViewFlipper takes its children from an adapter the caller sets; this binding only
   * supplies the view.
   */
  @NonNull
  public final AdapterViewFlipper hotSearchViewFlipper;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHomeLogo;

  @NonNull
  public final ImageView ivHomeScan;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final LinearLayout llTop;

  /**
   * The RecyclerView still needs a layout manager and an adapter from the caller before it shows
   * any items.
   */
  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final SmartRefreshLayout mainRefreshLayout;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvBottomLogin;

  @NonNull
  public final View viewHeaderBg;

  @NonNull
  public final View viewStatusBar;

  private HomeFragmentHomePageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout flBottomLogin, @NonNull AdapterViewFlipper hotSearchViewFlipper,
      @NonNull ImageView ivHand, @NonNull ImageView ivHomeLogo, @NonNull ImageView ivHomeScan,
      @NonNull ImageView ivSearch, @NonNull ImageView ivToTop, @NonNull LinearLayout llTop,
      @NonNull RecyclerView mainRecyclerView, @NonNull SmartRefreshLayout mainRefreshLayout,
      @NonNull RelativeLayout mainToolbar, @NonNull RelativeLayout rlSearch,
      @NonNull TextView tvBottomLogin, @NonNull View viewHeaderBg, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.flBottomLogin = flBottomLogin;
    this.hotSearchViewFlipper = hotSearchViewFlipper;
    this.ivHand = ivHand;
    this.ivHomeLogo = ivHomeLogo;
    this.ivHomeScan = ivHomeScan;
    this.ivSearch = ivSearch;
    this.ivToTop = ivToTop;
    this.llTop = llTop;
    this.mainRecyclerView = mainRecyclerView;
    this.mainRefreshLayout = mainRefreshLayout;
    this.mainToolbar = mainToolbar;
    this.rlSearch = rlSearch;
    this.tvBottomLogin = tvBottomLogin;
    this.viewHeaderBg = viewHeaderBg;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root passed to bind, typed as RelativeLayout; it is the view to hand to the hosting
    // container.
    return rootView;
  }

  @NonNull
  public static HomeFragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching and makes it return the layout root; the parent, if one
    // is given, still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.home_fragment_home_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must pass a non-null parent. addView runs before
      // bind, so if bind throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHomePageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookups follow declaration order and stop at the first null. For example, with appbar and
    // rl_search both absent, the first check already breaks with id set to R.id.appbar, so the
    // message names appbar alone.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // fl_bottom_login and several other ids here also appear in HomeFragmentHomeLayoutBinding;
      // R.id constants are shared across a module's layouts, so the same constant serves both
      // bindings.
      id = R.id.fl_bottom_login;
      FrameLayout flBottomLogin = ViewBindings.findChildViewById(rootView, id);
      if (flBottomLogin == null) {
        break missingId;
      }

      id = R.id.hot_search_view_flipper;
      AdapterViewFlipper hotSearchViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchViewFlipper == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_home_logo;
      ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeLogo == null) {
        break missingId;
      }

      id = R.id.iv_home_scan;
      ImageView ivHomeScan = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeScan == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_to_top;
      ImageView ivToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.main_toolbar;
      RelativeLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_bottom_login;
      TextView tvBottomLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLogin == null) {
        break missingId;
      }

      id = R.id.view_header_bg;
      View viewHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderBg == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; the RelativeLayout cast throws
      // ClassCastException if the layout root has another type.
      return new HomeFragmentHomePageBinding((RelativeLayout) rootView, appbar, coordinator,
          flBottomLogin, hotSearchViewFlipper, ivHand, ivHomeLogo, ivHomeScan, ivSearch, ivToTop,
          llTop, mainRecyclerView, mainRefreshLayout, mainToolbar, rlSearch, tvBottomLogin,
          viewHeaderBg, viewStatusBar);
    }
    // Only a break reaches this; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
