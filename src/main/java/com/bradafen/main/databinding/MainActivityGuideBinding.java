/*
 * Binds the guide layout: a FrameLayout root holding a BannerViewPager of Integer pages and a
 * TextView. inflate builds the view tree without attaching, adds it to the parent when asked, then
 * calls bind. bind looks up the banner and then the button by ID; the first one not found ends the
 * lookup, and its resource name goes into a NullPointerException.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.main.R;
import com.bradafen.ui.bannerview.BannerViewPager;

public final class MainActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager<Integer> bannerGuide;

  @NonNull
  public final TextView btnJoin;

  private MainActivityGuideBinding(@NonNull FrameLayout rootView,
      @NonNull BannerViewPager<Integer> bannerGuide, @NonNull TextView btnJoin) {
    this.rootView = rootView;
    this.bannerGuide = bannerGuide;
    this.btnJoin = btnJoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MainActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor, while id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.banner_guide;
      // The Integer type argument is not checked at runtime, so the found view is only known to be
      // a BannerViewPager.
      BannerViewPager<Integer> bannerGuide = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuide == null) {
        break missingId;
      }

      id = R.id.btn_join;
      TextView btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new MainActivityGuideBinding((FrameLayout) rootView, bannerGuide, btnJoin);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
