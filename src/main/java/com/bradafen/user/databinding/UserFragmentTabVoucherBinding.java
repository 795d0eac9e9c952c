/*
 * Binds the user_fragment_tab_voucher layout, exposing its child views together with an included
 * login layout wrapped in UserLayoutVoucherToLoginBinding. inflate builds the tree and bind looks
 * up six child IDs in order. The first absent ID ends bind with a NullPointerException naming it;
 * otherwise the root, cast to RelativeLayout, and the found views go into the private constructor.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bradafen.ui.tablayout.SegmentTabLayout;
import com.bradafen.user.R;

public final class UserFragmentTabVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAddVoucher;

  /**
   * A nested binding for the included login_content layout, built by that class's own bind during
   * this class's bind.
   */
  @NonNull
  public final UserLayoutVoucherToLoginBinding loginContent;

  @NonNull
  public final SegmentTabLayout tabMySingleCardBag;

  @NonNull
  public final RelativeLayout tlTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ViewPager vpSingleCardMyOrder;

  private UserFragmentTabVoucherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAddVoucher, @NonNull UserLayoutVoucherToLoginBinding loginContent,
      @NonNull SegmentTabLayout tabMySingleCardBag, @NonNull RelativeLayout tlTitle,
      @NonNull View viewStatusBar, @NonNull ViewPager vpSingleCardMyOrder) {
    this.rootView = rootView;
    this.llAddVoucher = llAddVoucher;
    this.loginContent = loginContent;
    this.tabMySingleCardBag = tabMySingleCardBag;
    this.tlTitle = tlTitle;
    this.viewStatusBar = viewStatusBar;
    this.vpSingleCardMyOrder = vpSingleCardMyOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentTabVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentTabVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_tab_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentTabVoucherBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ll_add_voucher;
      LinearLayout llAddVoucher = ViewBindings.findChildViewById(rootView, id);
      if (llAddVoucher == null) {
        break missingId;
      }

      // The include's root is found first and then handed to UserLayoutVoucherToLoginBinding.bind;
      // that call runs before tab_my_single_card_bag is checked, so any failure inside it comes
      // first.
      View loginContent;
      id = R.id.login_content;
      loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }
      UserLayoutVoucherToLoginBinding binding_loginContent = UserLayoutVoucherToLoginBinding.bind(loginContent);

      id = R.id.tab_my_single_card_bag;
      SegmentTabLayout tabMySingleCardBag = ViewBindings.findChildViewById(rootView, id);
      if (tabMySingleCardBag == null) {
        break missingId;
      }

      id = R.id.tl_title;
      RelativeLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      View viewStatusBar;
      id = R.id.viewStatusBar;
      viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The mixed-case ID vp_single_card_MyOrder is matched exactly as written, while its field
      // name drops the underscores.
      id = R.id.vp_single_card_MyOrder;
      ViewPager vpSingleCardMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (vpSingleCardMyOrder == null) {
        break missingId;
      }

      // Reached only after all six lookups, counting login_content, returned non-null views.
      return new UserFragmentTabVoucherBinding((RelativeLayout) rootView, llAddVoucher,
          binding_loginContent, tabMySingleCardBag, tlTitle, viewStatusBar, vpSingleCardMyOrder);
    }
    // For example, a layout that lacks tl_title but holds the three views checked before it leaves
    // id at R.id.tl_title, and the message ends in id/tl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
