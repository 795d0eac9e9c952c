/*
 * Holds typed references to the views of the user_activity_myorder layout: a SlidingTabLayout, a
 * TitleBar, a TextView, a plain View and a ViewPager under a RelativeLayout root. The inflate
 * overloads build the tree and pass it to bind. bind looks up the five children in that order and
 * constructs the binding only once all of them are found. A missing child ends the lookup with a
 * NullPointerException that names the first absent id.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bradafen.ui.tablayout.SlidingTabLayout;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivityMyorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SlidingTabLayout tabMyOrder;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBookGoods;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ViewPager vpMyOrder;

  private UserActivityMyorderBinding(@NonNull RelativeLayout rootView,
      @NonNull SlidingTabLayout tabMyOrder, @NonNull TitleBar titleBar,
      @NonNull TextView tvBookGoods, @NonNull View viewStatusBar, @NonNull ViewPager vpMyOrder) {
    this.rootView = rootView;
    this.tabMyOrder = tabMyOrder;
    this.titleBar = titleBar;
    this.tvBookGoods = tvBookGoods;
    this.viewStatusBar = viewStatusBar;
    this.vpMyOrder = vpMyOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMyorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMyorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the attach happens separately below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_myorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMyorderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view for the error message.
    int id;
    // The lookup order decides which id is reported: if both viewStatusBar and vpMyOrder are
    // absent, the error names viewStatusBar because its check runs first.
    missingId: {
      id = R.id.tabMyOrder;
      SlidingTabLayout tabMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (tabMyOrder == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_book_goods;
      TextView tvBookGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvBookGoods == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.vpMyOrder;
      ViewPager vpMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (vpMyOrder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind only accepts a tree whose top view is of that
      // type; any other root throws ClassCastException.
      return new UserActivityMyorderBinding((RelativeLayout) rootView, tabMyOrder, titleBar,
          tvBookGoods, viewStatusBar, vpMyOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
