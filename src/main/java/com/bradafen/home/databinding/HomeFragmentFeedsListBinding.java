/*
 * Builds or wraps the home_fragment_feeds_list view tree, whose root is a
 * ConsecutiveScrollerLayout, and holds its rv_list RecyclerView so callers need no id lookups.
 * bind resolves that single child, and the inflate overloads only produce the tree and hand it to
 * bind.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.bradafen.home.R;

public final class HomeFragmentFeedsListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private HomeFragmentFeedsListBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentFeedsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes produce no LayoutParams; a container
    // that later adds getRoot gives it that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentFeedsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment_feeds_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentFeedsListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    missingId: {
      id = R.id.rv_list;
      // Only one required child is checked, so the throw below can only ever name rv_list.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConsecutiveScrollerLayout; a tree with another root
      // type fails here with ClassCastException.
      return new HomeFragmentFeedsListBinding((ConsecutiveScrollerLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
