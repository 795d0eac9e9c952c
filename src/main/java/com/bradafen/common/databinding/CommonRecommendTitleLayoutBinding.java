/*
 * Typed view reference for common_recommend_title_layout: a LinearLayout root holding the
 * iv_recommend_title ImageView. bind returns an instance only when that image is found and throws
 * otherwise.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.common.R;

/** Binds common_recommend_title_layout (written by hand in the generated shape). */
public final class CommonRecommendTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivRecommendTitle;

  private CommonRecommendTitleLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivRecommendTitle) {
    this.rootView = rootView;
    this.ivRecommendTitle = ivRecommendTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static CommonRecommendTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRecommendTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_recommend_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRecommendTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means iv_recommend_title is missing, and id
    // already holds it.
    missingId: {
      id = R.id.iv_recommend_title;
      android.widget.ImageView ivRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new CommonRecommendTitleLayoutBinding((android.widget.LinearLayout) rootView, ivRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the image's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
