/*
 * Wraps the mall_fragment_topic_list layout, whose FrameLayout root holds a SmartRefreshLayout and
 * a RecyclerView, both required. inflate loads the layout and passes its root to bind, which finds
 * refresh_view and then rv_list and throws a NullPointerException naming the first one absent.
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

/** Binds mall_fragment_topic_list (written by hand in the generated shape). */
public final class MallFragmentTopicListBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the LinearLayout roots of the other mall bindings, and getRoot
   * returns it as such.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  private MallFragmentTopicListBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView, @NonNull androidx.recyclerview.widget.RecyclerView rvList) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFragmentTopicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the FrameLayout root is returned rather than the parent.
    View root = inflater.inflate(R.layout.mall_fragment_topic_list, parent, false);
    // When true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFragmentTopicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // refresh_view is checked before rv_list, so if both are absent refresh_view is reported.
      id = R.id.refresh_view;
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      androidx.recyclerview.widget.RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MallFragmentTopicListBinding((android.widget.FrameLayout) rootView, refreshView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
