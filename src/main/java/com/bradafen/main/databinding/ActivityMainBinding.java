/*
 * Binds the main screen layout: a RelativeLayout root, also exposed as rlParent, with a
 * PageNavigationView, a NoScrollViewPager and a ViewStub below it. bind checks bottom_view,
 * cv_content_view and vs_guide in that order and reports the first one missing by its resource
 * name. The stub is held as the stub itself, not as the view it may later inflate.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.main.R;
import com.bradafen.ui.viewpager.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageNavigationView bottomView;

  @NonNull
  public final NoScrollViewPager cvContentView;

  @NonNull
  public final RelativeLayout rlParent;

  /**
   * Refers to the stub object; inflating it later yields a different view, which this field does
   * not track.
   */
  @NonNull
  public final ViewStub vsGuide;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull PageNavigationView bottomView, @NonNull NoScrollViewPager cvContentView,
      @NonNull RelativeLayout rlParent, @NonNull ViewStub vsGuide) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cvContentView = cvContentView;
    this.rlParent = rlParent;
    this.vsGuide = vsGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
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

      // Taken from the root without a lookup, because findChildViewById searches only below the
      // root. The cast fails unless the root is a RelativeLayout.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.vs_guide;
      // The stub must still be in the tree when bind runs. A ViewStub removes itself from its
      // parent once inflated, and after that this lookup no longer finds it.
      ViewStub vsGuide = ViewBindings.findChildViewById(rootView, id);
      if (vsGuide == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, bottomView, cvContentView,
          rlParent, vsGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
