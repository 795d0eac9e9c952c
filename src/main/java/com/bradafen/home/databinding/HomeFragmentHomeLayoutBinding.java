/*
 * Turns the home_fragment_home_layout tree into a binding whose seventeen final public fields are
 * typed references to descendants of its RelativeLayout root, among them two BannerViewPagers, a
 * PageMenuLayout with a ViewPagerIndicator, a SmartRefreshLayout, a SlidingTabLayout and a
 * ConsecutiveViewPager. The inflate overloads create the tree and pass it to bind. bind looks up
 * all seventeen ids in a fixed order and either builds the binding in one constructor call or
 * throws, naming the first id it could not find. After that, callers read the fields directly
 * instead of searching the tree.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bradafen.home.R;
import com.bradafen.ui.bannerview.BannerViewPager;
import com.bradafen.ui.indicator.ViewPagerIndicator;
import com.bradafen.ui.pagemenu.PageMenuLayout;
import com.bradafen.ui.tablayout.SlidingTabLayout;

public final class HomeFragmentHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBottomLogin;

  @NonNull
  public final BannerViewPager homeBanner2Viewpager;

  @NonNull
  public final BannerViewPager homeBannerViewpager;

  @NonNull
  public final ViewPagerIndicator homeMenuIndicator;

  @NonNull
  public final PageMenuLayout homeMenuLayout;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHomeLogo;

  /**
   * Holds a ConsecutiveScrollerLayout, so that container's methods are usable without a cast.
   */
  @NonNull
  public final ConsecutiveScrollerLayout llBottom;

  @NonNull
  public final LinearLayout llVoucherMenu;

  @NonNull
  public final SmartRefreshLayout mainRefreshLayout;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final RecyclerView rvVoucherList;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView tvBottomLogin;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewHeaderBg;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ConsecutiveViewPager vpContent;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null.
   */
  private HomeFragmentHomeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBottomLogin, @NonNull BannerViewPager homeBanner2Viewpager,
      @NonNull BannerViewPager homeBannerViewpager, @NonNull ViewPagerIndicator homeMenuIndicator,
      @NonNull PageMenuLayout homeMenuLayout, @NonNull ImageView ivHand,
      @NonNull ImageView ivHomeLogo, @NonNull ConsecutiveScrollerLayout llBottom,
      @NonNull LinearLayout llVoucherMenu, @NonNull SmartRefreshLayout mainRefreshLayout,
      @NonNull RelativeLayout mainToolbar, @NonNull RecyclerView rvVoucherList,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView tvBottomLogin,
      @NonNull View viewHeaderBg, @NonNull View viewStatusBar,
      @NonNull ConsecutiveViewPager vpContent) {
    this.rootView = rootView;
    this.flBottomLogin = flBottomLogin;
    this.homeBanner2Viewpager = homeBanner2Viewpager;
    this.homeBannerViewpager = homeBannerViewpager;
    this.homeMenuIndicator = homeMenuIndicator;
    this.homeMenuLayout = homeMenuLayout;
    this.ivHand = ivHand;
    this.ivHomeLogo = ivHomeLogo;
    this.llBottom = llBottom;
    this.llVoucherMenu = llVoucherMenu;
    this.mainRefreshLayout = mainRefreshLayout;
    this.mainToolbar = mainToolbar;
    this.rvVoucherList = rvVoucherList;
    this.tabLayout = tabLayout;
    this.tvBottomLogin = tvBottomLogin;
    this.viewHeaderBg = viewHeaderBg;
    this.viewStatusBar = viewStatusBar;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was given to bind; it is the view to attach or to
    // return as the screen content.
    return rootView;
  }

  @NonNull
  public static HomeFragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot to a container afterwards,
    // for example by returning it from a Fragment's onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams are built from the root's XML, but attaching stays
    // false so inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.home_fragment_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives this layout's own root whether or not it was attached, so its lookups never
    // reach sibling views in the parent.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHomeLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // The checks run in this fixed order and stop at the first null. For example, if both iv_hand
    // and vp_content are absent, id is R.id.iv_hand when the break fires, so only iv_hand is
    // reported.
    missingId: {
      id = R.id.fl_bottom_login;
      FrameLayout flBottomLogin = ViewBindings.findChildViewById(rootView, id);
      if (flBottomLogin == null) {
        break missingId;
      }

      // The two banner pagers use distinct ids, so each field gets its own BannerViewPager even
      // though both share a type.
      id = R.id.home_banner2_viewpager;
      BannerViewPager homeBanner2Viewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner2Viewpager == null) {
        break missingId;
      }

      id = R.id.home_banner_viewpager;
      BannerViewPager homeBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerViewpager == null) {
        break missingId;
      }

      id = R.id.home_menu_indicator;
      ViewPagerIndicator homeMenuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuIndicator == null) {
        break missingId;
      }

      id = R.id.home_menu_layout;
      PageMenuLayout homeMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuLayout == null) {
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

      id = R.id.ll_bottom;
      ConsecutiveScrollerLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_voucher_menu;
      LinearLayout llVoucherMenu = ViewBindings.findChildViewById(rootView, id);
      if (llVoucherMenu == null) {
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

      id = R.id.rv_voucher_list;
      RecyclerView rvVoucherList = ViewBindings.findChildViewById(rootView, id);
      if (rvVoucherList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.vp_content;
      ConsecutiveViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new HomeFragmentHomeLayoutBinding((RelativeLayout) rootView, flBottomLogin,
          homeBanner2Viewpager, homeBannerViewpager, homeMenuIndicator, homeMenuLayout, ivHand,
          ivHomeLogo, llBottom, llVoucherMenu, mainRefreshLayout, mainToolbar, rvVoucherList,
          tabLayout, tvBottomLogin, viewHeaderBg, viewStatusBar, vpContent);
    }
    // Runs only after a break; getResourceName expands id to package:type/entry form, and the
    // exception replaces any partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
