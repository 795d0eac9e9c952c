/*
 * Typed handles to home_activity_message_list: a status bar view, TitleBar, SmartRefreshLayout and
 * RecyclerView under a LinearLayout root. inflate always routes through bind, which resolves the
 * four ids in declaration order and either returns a complete binding or throws a
 * NullPointerException naming the missing id.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.home.R;
import com.bradafen.ui.title.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of home_activity_message_list. */
public final class HomeActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final RecyclerView rvList;

  private HomeActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBar titleBar, @NonNull SmartRefreshLayout refreshView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.refreshView = refreshView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, comes back; it is attached by hand below
    // only when asked.
    View root = inflater.inflate(R.layout.home_activity_message_list, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order, so the first missing view wins: a layout lacking both
    // refresh_view and rv_list reports refresh_view.
    missingId: {
      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // findChildViewById returns the requested type, so a view of another class under title_bar
      // throws ClassCastException here, not the missing-id error.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new HomeActivityMessageListBinding((LinearLayout) rootView, viewStatusBar, titleBar, refreshView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
