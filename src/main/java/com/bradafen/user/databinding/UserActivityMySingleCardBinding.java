/*
 * Binds the user_activity_my_single_card layout to an object holding its LinearLayout root and
 * five required children: two LinearLayouts, a SegmentTabLayout, a TitleBar and a ViewPager.
 * Callers can inflate the layout through either inflate overload or pass an existing root to bind,
 * and every route ends in bind. bind resolves the children in a fixed order and returns a binding
 * only when all five are present. Otherwise it throws with the resource name of the first id it
 * did not find.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.bradafen.ui.tablayout.SegmentTabLayout;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivityMySingleCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both LinearLayout fields come from different ids. Because they share a type, the constructor's
   * parameter order must match the field order: swapping them would still compile but would give
   * each field the other view.
   */
  @NonNull
  public final LinearLayout llBindCard;

  @NonNull
  public final LinearLayout llGetCardBalance;

  @NonNull
  public final SegmentTabLayout tabMySingleCardBag;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager vpSingleCardMyOrder;

  private UserActivityMySingleCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBindCard, @NonNull LinearLayout llGetCardBalance, @NonNull SegmentTabLayout tabMySingleCardBag, @NonNull TitleBar titleBar, @NonNull ViewPager vpSingleCardMyOrder) {
    this.rootView = rootView;
    this.llBindCard = llBindCard;
    this.llGetCardBalance = llGetCardBalance;
    this.tabMySingleCardBag = tabMySingleCardBag;
    this.titleBar = titleBar;
    this.vpSingleCardMyOrder = vpSingleCardMyOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityMySingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityMySingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams from the parent but does not attach the view,
    // so the returned view is the layout's root and not the parent. The explicit addView below
    // does the attaching, only when requested.
    View root = inflater.inflate(R.layout.user_activity_my_single_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMySingleCardBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup. When a lookup returns null, the break leaves
    // id naming that view, and the lines after the block turn it into the error message.
    missingId: {
      id = R.id.ll_bind_card;
      LinearLayout llBindCard = ViewBindings.findChildViewById(rootView, id);
      if (llBindCard == null) {
        break missingId;
      }

      id = R.id.ll_get_card_balance;
      LinearLayout llGetCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (llGetCardBalance == null) {
        break missingId;
      }

      id = R.id.tab_my_single_card_bag;
      SegmentTabLayout tabMySingleCardBag = ViewBindings.findChildViewById(rootView, id);
      if (tabMySingleCardBag == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Lookups run in field order. If both titleBar and vp_single_card_MyOrder were absent, the
      // message would name titleBar, because it is checked first.
      id = R.id.vp_single_card_MyOrder;
      ViewPager vpSingleCardMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (vpSingleCardMyOrder == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded. The cast requires the root to
      // be a LinearLayout; any other root type throws ClassCastException here.
      return new UserActivityMySingleCardBinding((LinearLayout) rootView, llBindCard, llGetCardBalance, tabMySingleCardBag, titleBar, vpSingleCardMyOrder);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // points to the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
