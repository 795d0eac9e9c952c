/*
 * Binds the special-topic screen layout: a LinearLayout root with a PageNavigationView and a
 * NoScrollViewPager below it, under the same two ids the main screen layout uses. Both inflate
 * overloads and direct binding end in bind. bind returns a binding only when both children are
 * found.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.main.R;
import com.bradafen.ui.viewpager.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class ActivitySpecialTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageNavigationView bottomView;

  @NonNull
  public final NoScrollViewPager cvContentView;

  private ActivitySpecialTopicBinding(@NonNull LinearLayout rootView,
      @NonNull PageNavigationView bottomView, @NonNull NoScrollViewPager cvContentView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cvContentView = cvContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // attaching it, so the view returned is the new root. addView then attaches it only when
    // asked. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_special_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialTopicBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.bottom_view;
      PageNavigationView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cv_content_view;
      NoScrollViewPager cvContentView = ViewBindings.findChildViewById(rootView, id);
      if (cvContentView == null) {
        break missingId;
      }

      return new ActivitySpecialTopicBinding((LinearLayout) rootView, bottomView, cvContentView);
    }
    // id names the lookup that failed. For example, it is cv_content_view when bottom_view was
    // found but the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
