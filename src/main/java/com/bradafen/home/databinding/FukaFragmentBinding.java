/*
 * Gives typed, non-null access to the five views of fuka_fragment and its LinearLayout root. Both
 * inflate overloads end in bind, which looks the views up one by one by id and builds the object
 * only when every lookup succeeds; the first id not found is reported in a NullPointerException.
 * Instances come only from these static methods, since the constructor is private.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of fuka_fragment. */
public final class FukaFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fukaLacationTv;

  @NonNull
  public final RecyclerView fukaRecyclerView;

  @NonNull
  public final SmartRefreshLayout fukaRefreshLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final View viewStatusBar;

  private FukaFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView fukaLacationTv, @NonNull RecyclerView fukaRecyclerView, @NonNull SmartRefreshLayout fukaRefreshLayout, @NonNull RelativeLayout rlSearch, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.fukaLacationTv = fukaLacationTv;
    this.fukaRecyclerView = fukaRecyclerView;
    this.fukaRefreshLayout = fukaRefreshLayout;
    this.rlSearch = rlSearch;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FukaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FukaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root;
    // parent, if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.fuka_fragment, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FukaFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id that failed.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the constructor and reaching the
    // throw below.
    missingId: {
      id = R.id.fuka_lacation_tv;
      TextView fukaLacationTv = ViewBindings.findChildViewById(rootView, id);
      if (fukaLacationTv == null) {
        break missingId;
      }

      id = R.id.fuka_recycler_view;
      RecyclerView fukaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fukaRecyclerView == null) {
        break missingId;
      }

      id = R.id.fuka_refresh_layout;
      SmartRefreshLayout fukaRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fukaRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new FukaFragmentBinding((LinearLayout) rootView, fukaLacationTv, fukaRecyclerView, fukaRefreshLayout, rlSearch, viewStatusBar);
    }
    // getResourceName gives the readable name of the missing id, in package:type/entry form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
