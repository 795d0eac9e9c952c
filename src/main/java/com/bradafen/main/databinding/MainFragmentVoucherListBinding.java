/*
 * Binds the voucher list fragment layout: a LinearLayout root and the CommonRefreshList found
 * under refresh_list, the only child this class keeps.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.widget.CommonRefreshList;
import com.bradafen.main.R;

public final class MainFragmentVoucherListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonRefreshList refreshList;

  private MainFragmentVoucherListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonRefreshList refreshList) {
    this.rootView = rootView;
    this.refreshList = refreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The inflated root, not the parent, is what bind
    // receives, and addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.main_fragment_voucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentVoucherListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.refresh_list;
      // With a single lookup, the missing-view error can only name refresh_list. A view under that
      // id that is not a CommonRefreshList fails here with ClassCastException.
      CommonRefreshList refreshList = ViewBindings.findChildViewById(rootView, id);
      if (refreshList == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout is reported only after
      // refresh_list was found.
      return new MainFragmentVoucherListBinding((LinearLayout) rootView, refreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
