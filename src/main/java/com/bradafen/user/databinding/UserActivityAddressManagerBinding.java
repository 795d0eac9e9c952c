/*
 * Connects the user_activity_address_manager layout to typed view fields. Either inflate overload
 * loads the layout and passes its root to bind. bind looks up the add-button LinearLayout, the
 * RecyclerView and the TitleBar by id, then builds the binding or throws if any of them is absent.
 * The RelativeLayout root and the three children are held for the lifetime of the binding.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

/**
 * The constructor is private and only bind calls it, once every lookup has succeeded, so each
 * public field refers to a view that exists in the layout.
 */
public final class UserActivityAddressManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtnAdd;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleBar titleBar;

  private UserActivityAddressManagerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBtnAdd, @NonNull RecyclerView rvList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llBtnAdd = llBtnAdd;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build the root's layout params from, and
    // the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root itself instead of the
    // parent. Attaching is then done by hand, which means attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_activity_address_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAddressManagerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view. For example, if rvList is absent, id still holds R.id.rvList and titleBar is never
    // searched.
    missingId: {
      id = R.id.llBtnAdd;
      LinearLayout llBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (llBtnAdd == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new UserActivityAddressManagerBinding((RelativeLayout) rootView, llBtnAdd, rvList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
