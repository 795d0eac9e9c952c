/*
 * Connects the user_activity_deliver_group layout to typed fields for a RecyclerView, a TitleBar
 * and a package-count TextView inside a LinearLayout root. Inflating goes through bind, which
 * looks the children up by id one at a time. bind stops with a NullPointerException at the first
 * id that has no view and otherwise returns the filled binding.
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

/** Binds user_activity_deliver_group (written by hand in the generated shape). */
public final class UserActivityDeliverGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller places on screen.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final com.bradafen.ui.title.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvPackageCount;

  /**
   * Only bind calls this, and only after all three views were found, so the fields are never null.
   */
  private UserActivityDeliverGroupBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rvList, @NonNull com.bradafen.ui.title.TitleBar titleBar, @NonNull android.widget.TextView tvPackageCount) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvPackageCount = tvPackageCount;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityDeliverGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves out the parent entirely, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDeliverGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached later by hand, so bind always receives the layout
    // root. attachToParent being true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.user_activity_deliver_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDeliverGroupBinding bind(@NonNull View rootView) {
    int id;
    // The order here is rvList, titleBar, tvPackageCount. A missing rvList ends the search before
    // the other two are looked up, and the message names rvList.
    missingId: {
      id = R.id.rvList;
      androidx.recyclerview.widget.RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      com.bradafen.ui.title.TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPackageCount;
      android.widget.TextView tvPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCount == null) {
        break missingId;
      }

      return new UserActivityDeliverGroupBinding((android.widget.LinearLayout) rootView, rvList, titleBar, tvPackageCount);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
