/*
 * Holds the title bar and FilterGoodsList of the category list layout; inflate builds the layout
 * and hands its root to bind, which finds title_bar then filter_list and throws if either is
 * absent.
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

/** Binds mall_activity_category_list (written by hand in the generated shape). */
public final class MallActivityCategoryListBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.bradafen.ui.title.TitleBar titleBar;

  @NonNull
  public final com.bradafen.common.widget.FilterGoodsList filterList;

  private MallActivityCategoryListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.bradafen.ui.title.TitleBar titleBar, @NonNull com.bradafen.common.widget.FilterGoodsList filterList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_activity_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityCategoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing has this id.
      com.bradafen.ui.title.TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.filter_list;
      com.bradafen.common.widget.FilterGoodsList filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Throws ClassCastException rather than NullPointerException if the root is not a
      // LinearLayout.
      return new MallActivityCategoryListBinding((android.widget.LinearLayout) rootView, titleBar, filterList);
    }
    // getResourceName gives the full package:id/name form, so a missing filter list is reported as
    // a name ending in id/filter_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
