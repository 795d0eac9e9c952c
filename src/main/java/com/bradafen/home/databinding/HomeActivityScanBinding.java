/*
 * Binds home_activity_scan: a flashlight ImageView, TitleBar and QRCodeView inside a
 * RelativeLayout root. bind resolves the three ids in order and stops at the first absent one,
 * turning it into a NullPointerException with its resource name; otherwise it returns a binding
 * whose fields are all set.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.ability.scan.core.QRCodeView;
import com.bradafen.home.R;
import com.bradafen.ui.title.TitleBar;

/** Views of home_activity_scan. */
public final class HomeActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final QRCodeView zxingView;

  private HomeActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFlashlight, @NonNull TitleBar titleBar, @NonNull QRCodeView zxingView) {
    this.rootView = rootView;
    this.ivFlashlight = ivFlashlight;
    this.titleBar = titleBar;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; parent only lends layout params here.
    View root = inflater.inflate(R.layout.home_activity_scan, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityScanBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.zxing_view;
      // Assigned as QRCodeView; a view of another class with this id throws ClassCastException
      // instead of the missing-id error.
      QRCodeView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      // Reached only after all three views were found; the root must be a RelativeLayout.
      return new HomeActivityScanBinding((RelativeLayout) rootView, ivFlashlight, titleBar, zxingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
