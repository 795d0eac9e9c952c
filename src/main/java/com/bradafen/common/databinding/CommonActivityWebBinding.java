/*
 * Turns the common_activity_web layout into an object with typed references to its views. The
 * inflate overloads create the view tree and pass its root to bind. bind looks up fl_root and then
 * titleBar and throws if either is absent, so every binding it returns holds both views.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.R;
import com.bradafen.ui.title.TitleBar;

public final class CommonActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TitleBar titleBar;

  private CommonActivityWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the next step, so the
    // method always binds the layout's own root; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.common_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityWebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new CommonActivityWebBinding((LinearLayout) rootView, flRoot, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported: if fl_root exists but titleBar does not, id is
    // R.id.titleBar and the message ends with its package:id/titleBar resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
