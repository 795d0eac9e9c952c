/*
 * Inflates or wraps the user_activity_integral_detail layout and keeps final references to its
 * LinearLayout root and three required children: a ViewPager, a SlidingTabLayout and a TitleBar.
 * Both inflate overloads pass their result to bind, which looks each child up by id and builds the
 * binding only when all three are found. If any is absent, bind throws and names the first id it
 * could not find.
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
import com.bradafen.ui.tablayout.SlidingTabLayout;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivityIntegralDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager cardTransViewpager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  private UserActivityIntegralDetailBinding(@NonNull LinearLayout rootView, @NonNull ViewPager cardTransViewpager, @NonNull SlidingTabLayout tabLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.cardTransViewpager = cardTransViewpager;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the right type. With
    // false, the inflater returns the inflated root instead of the parent, and that root is what
    // bind needs. Attaching, when asked for, is done afterwards with addView.
    View root = inflater.inflate(R.layout.user_activity_integral_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityIntegralDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup. Each step stores its id before
    // searching, so after a break, id still holds the id of the view that was missing.
    missingId: {
      id = R.id.card_trans_viewpager;
      ViewPager cardTransViewpager = ViewBindings.findChildViewById(rootView, id);
      if (cardTransViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new UserActivityIntegralDetailBinding((LinearLayout) rootView, cardTransViewpager, tabLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
