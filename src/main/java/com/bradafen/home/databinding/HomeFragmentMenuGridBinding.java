/*
 * Wraps home_fragment_menu_grid, whose FrameLayout root must hold a RecyclerView with id
 * menu_recyclerview. inflate hands the new view to bind; bind returns a binding only if that one
 * lookup succeeds, otherwise it throws a NullPointerException with the id's resource name.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.home.R;

/** Views of home_fragment_menu_grid. */
public final class HomeFragmentMenuGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView menuRecyclerview;

  private HomeFragmentMenuGridBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView menuRecyclerview) {
    this.rootView = rootView;
    this.menuRecyclerview = menuRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentMenuGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentMenuGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the FrameLayout root; attaching
    // follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_fragment_menu_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentMenuGridBinding bind(@NonNull View rootView) {
    int id;
    // Even with one view the labeled block is kept: a miss breaks out to the throw with id still
    // set.
    missingId: {
      id = R.id.menu_recyclerview;
      RecyclerView menuRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerview == null) {
        break missingId;
      }

      // A non-FrameLayout root throws ClassCastException here.
      return new HomeFragmentMenuGridBinding((FrameLayout) rootView, menuRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
