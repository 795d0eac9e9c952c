/*
 * Holds the title bar and RecyclerView of the mall_activity_mcdonald layout; inflate builds it and
 * bind finds title_bar then rv_list under the root, throwing a NullPointerException with the
 * resource name of the first missing id.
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

/** Binds mall_activity_mcdonald (written by hand in the generated shape). */
public final class MallActivityMcdonaldBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.bradafen.ui.title.TitleBar titleBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  private MallActivityMcdonaldBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.bradafen.ui.title.TitleBar titleBar, @NonNull androidx.recyclerview.widget.RecyclerView rvList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivityMcdonaldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivityMcdonaldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is only used for layout params unless attachToParent is true, in which case it must
    // be non-null.
    View root = inflater.inflate(R.layout.mall_activity_mcdonald, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityMcdonaldBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.title_bar;
      com.bradafen.ui.title.TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      androidx.recyclerview.widget.RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new MallActivityMcdonaldBinding((android.widget.LinearLayout) rootView, titleBar, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: without rv_list in the layout, the message reads Missing required view with ID:
    // followed by the package-qualified name of rv_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
