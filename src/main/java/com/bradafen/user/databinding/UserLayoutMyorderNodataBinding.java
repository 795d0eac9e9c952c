/*
 * Connects the no-order layout to typed fields: the root RelativeLayout, the included
 * recommend-title block wrapped in its own binding, and the no-data TextView. Both inflate
 * overloads inflate user_layout_myorder_nodata and pass the root to bind, which looks up each
 * required child in turn and builds the instance through the private constructor.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.user.R;

/** Binds user_layout_myorder_nodata (written by hand in the generated shape). */
public final class UserLayoutMyorderNodataBinding implements ViewBinding {
  @NonNull
  private final android.widget.RelativeLayout rootView;

  @NonNull
  public final com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding llRecommendTip;

  @NonNull
  public final android.widget.TextView tvNodataTip;

  private UserLayoutMyorderNodataBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding llRecommendTip, @NonNull android.widget.TextView tvNodataTip) {
    this.rootView = rootView;
    this.llRecommendTip = llRecommendTip;
    this.tvNodataTip = tvNodataTip;
  }

  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLayoutMyorderNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutMyorderNodataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params and the view is
    // added below instead; parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.user_layout_myorder_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutMyorderNodataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the id of the first child that
    // was missing, and the exception names that id.
    missingId: {
      id = R.id.llRecommendTip;
      View llRecommendTip_ = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTip_ == null) {
        break missingId;
      }
      // The found view becomes the root of the common module's binding, so its children are
      // reached through llRecommendTip.
      com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding llRecommendTip = com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding.bind(llRecommendTip_);

      id = R.id.tvNodataTip;
      android.widget.TextView tvNodataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNodataTip == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new UserLayoutMyorderNodataBinding((android.widget.RelativeLayout) rootView, llRecommendTip, tvNodataTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
