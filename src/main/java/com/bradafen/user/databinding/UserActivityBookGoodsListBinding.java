/*
 * Connects the user_activity_book_goods_list layout to typed fields for its SmartRefreshLayout,
 * RecyclerView and TitleBar under a LinearLayout root. Each inflate overload loads the layout and
 * hands the root to bind, which finds the three children by id in declaration order. A complete
 * set of children yields a binding; a missing one yields a NullPointerException naming that id.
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

/** Binds user_activity_book_goods_list (written by hand in the generated shape). */
public final class UserActivityBookGoodsListBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns; the three public fields are views inside it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final com.bradafen.ui.title.TitleBar titleBar;

  private UserActivityBookGoodsListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, @NonNull androidx.recyclerview.widget.RecyclerView rvList, @NonNull com.bradafen.ui.title.TitleBar titleBar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBookGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBookGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true. This keeps the returned view
    // the layout root, with the parent receiving it afterwards through addView. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.user_activity_book_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBookGoodsListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the label is broken it holds the id whose view
    // came back null. For example, if only titleBar is absent, the message names titleBar.
    missingId: {
      id = R.id.refreshLayout;
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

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

      // Reached only when all three lookups returned views. The cast expects the layout's root
      // element to be a LinearLayout.
      return new UserActivityBookGoodsListBinding((android.widget.LinearLayout) rootView, refreshLayout, rvList, titleBar);
    }
    // On failure, the resource name of the remembered id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
