/*
 * Binds the voucher screen layout: an AppBarLayout, a CoordinatorLayout, a SlidingTabLayout, a
 * ViewPager, three LinearLayouts, a title bar, a LinearLayoutCompat container and an included
 * login layout. bind finds ten child ids in a fixed order and stops at the first one absent. For
 * login_content it hands the found view to MainLayoutVoucherToLoginBinding.bind, so that field
 * holds a binding rather than a plain view. The root RelativeLayout is reached only through
 * getRoot(), since no field shares it.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.bradafen.main.R;
import com.bradafen.ui.tablayout.SlidingTabLayout;

public final class MainActivityVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout llAddCoupon;

  @NonNull
  public final LinearLayout llContactBusiness;

  @NonNull
  public final LinearLayout llHomeSpecial;

  /**
   * Binding of the included layout, built from the view found under login_content. Its own views
   * are reached through this object, not through fields of this class.
   */
  @NonNull
  public final MainLayoutVoucherToLoginBinding loginContent;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final LinearLayoutCompat voucherContent;

  @NonNull
  public final ViewPager vpContent;

  private MainActivityVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout llAddCoupon, @NonNull LinearLayout llContactBusiness,
      @NonNull LinearLayout llHomeSpecial, @NonNull MainLayoutVoucherToLoginBinding loginContent,
      @NonNull SlidingTabLayout tabLayout, @NonNull LinearLayout titleBar,
      @NonNull LinearLayoutCompat voucherContent, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.llAddCoupon = llAddCoupon;
    this.llContactBusiness = llContactBusiness;
    this.llHomeSpecial = llHomeSpecial;
    this.loginContent = loginContent;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.voucherContent = voucherContent;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityVoucherBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      // Each lookup searches only below the root. A view found with the right id but a different
      // class throws ClassCastException on assignment instead of taking the missing-view path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ll_add_coupon;
      LinearLayout llAddCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llAddCoupon == null) {
        break missingId;
      }

      id = R.id.ll_contact_business;
      LinearLayout llContactBusiness = ViewBindings.findChildViewById(rootView, id);
      if (llContactBusiness == null) {
        break missingId;
      }

      id = R.id.ll_home_special;
      LinearLayout llHomeSpecial = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSpecial == null) {
        break missingId;
      }

      // Only the existence of a view under login_content is checked here; what lies inside it is
      // left to the nested bind call below.
      id = R.id.login_content;
      View loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even when a later id
      // such as vp_content turns out to be missing and the whole call throws.
      MainLayoutVoucherToLoginBinding binding_loginContent = MainLayoutVoucherToLoginBinding.bind(loginContent);

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.voucher_content;
      LinearLayoutCompat voucherContent = ViewBindings.findChildViewById(rootView, id);
      if (voucherContent == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameter list. All ten children must be found to
      // reach this line.
      return new MainActivityVoucherBinding((RelativeLayout) rootView, appbar, coordinator,
          llAddCoupon, llContactBusiness, llHomeSpecial, binding_loginContent, tabLayout,
          titleBar, voucherContent, vpContent);
    }
    // With several ids absent, the message names the earliest in lookup order. For example,
    // missing both coordinator and vp_content gives a message ending in id/coordinator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
