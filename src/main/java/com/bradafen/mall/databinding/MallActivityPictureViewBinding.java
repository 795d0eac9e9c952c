/*
 * Holds the banner pager, close image and flag text of the picture view layout, whose root is a
 * FrameLayout. inflate builds the layout and gives the root to bind, which looks up
 * banner_view_pager, iv_close and tv_flag in that order and throws a NullPointerException naming
 * the first id not found.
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

/** Binds mall_activity_picture_view (written by hand in the generated shape). */
public final class MallActivityPictureViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The String page type is not checked when the view is looked up; only the BannerViewPager class
   * is.
   */
  @NonNull
  public final com.bradafen.ui.bannerview.BannerViewPager<java.lang.String> bannerViewPager;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvFlag;

  private MallActivityPictureViewBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.bradafen.ui.bannerview.BannerViewPager<java.lang.String> bannerViewPager, @NonNull android.widget.ImageView ivClose, @NonNull android.widget.TextView tvFlag) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.ivClose = ivClose;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivityPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is added after inflating, so the binding
   * always wraps the new root, not the parent.
   */
  @NonNull
  public static MallActivityPictureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_activity_picture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityPictureViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view_pager;
      // Lookups search the root's descendants only, so an id set on the root itself is not found
      // here.
      com.bradafen.ui.bannerview.BannerViewPager<java.lang.String> bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.iv_close;
      android.widget.ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      android.widget.TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException instead of
      // the missing-view error.
      return new MallActivityPictureViewBinding((android.widget.FrameLayout) rootView, bannerViewPager, ivClose, tvFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
