/*
 * Holds the title bar, coordinator, header image, sliding tab layout and ViewPager of the mall
 * topic layout. inflate builds the layout and hands the root to bind; bind looks the five views up
 * in order and stops at the first one not found, throwing a NullPointerException that names its
 * id. The root must be a LinearLayout.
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

/** Binds mall_activity_mall_topic (written by hand in the generated shape). */
public final class MallActivityMallTopicBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.bradafen.ui.title.TitleBar titleBar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final com.bradafen.ui.tablayout.SlidingTabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpContent;

  /**
   * Private; bind calls it only after all five views were found, so every field is non-null.
   */
  private MallActivityMallTopicBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.bradafen.ui.title.TitleBar titleBar, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, @NonNull android.widget.ImageView ivImage, @NonNull com.bradafen.ui.tablayout.SlidingTabLayout tabLayout, @NonNull androidx.viewpager.widget.ViewPager vpContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.coordinator = coordinator;
    this.ivImage = ivImage;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivityMallTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivityMallTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent instead of the new root, so attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.mall_activity_mall_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityMallTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so the break leaves id set to the view that was missing.
    missingId: {
      id = R.id.title_bar;
      com.bradafen.ui.title.TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The lookups search under rootView at any depth, so views nested inside others are found
      // from the root as well.
      id = R.id.coordinator;
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_image;
      android.widget.ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      com.bradafen.ui.tablayout.SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_content;
      androidx.viewpager.widget.ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Example: if tab_layout is absent, title_bar, coordinator and iv_image are found, id
      // becomes the tab layout id and the block breaks before vp_content is checked.
      return new MallActivityMallTopicBinding((android.widget.LinearLayout) rootView, titleBar, coordinator, ivImage, tabLayout, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
