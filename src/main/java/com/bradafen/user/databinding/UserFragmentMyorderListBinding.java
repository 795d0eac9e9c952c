/*
 * Binds the order list fragment layout: a FrameLayout root containing a SmartRefreshLayout, held
 * as orderSmartrefreshlayout, and a RecyclerView. Types are written with full package names
 * instead of imports. inflate loads user_fragment_myorder_list, attaches it to parent only on
 * request, and hands the root to bind, which resolves both views or throws.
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

/** Binds user_fragment_myorder_list (written by hand in the generated shape). */
public final class UserFragmentMyorderListBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout orderSmartrefreshlayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private UserFragmentMyorderListBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout orderSmartrefreshlayout, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.orderSmartrefreshlayout = orderSmartrefreshlayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentMyorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentMyorderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attachToParent is honoured by the addView below. With a
    // null parent that addView throws NullPointerException, so pass a parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_fragment_myorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentMyorderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout is looked up before the list, so when both are missing the message
      // names orderSmartrefreshlayout.
      id = R.id.orderSmartrefreshlayout;
      com.scwang.smart.refresh.layout.SmartRefreshLayout orderSmartrefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSmartrefreshlayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new UserFragmentMyorderListBinding((android.widget.FrameLayout) rootView, orderSmartrefreshlayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
