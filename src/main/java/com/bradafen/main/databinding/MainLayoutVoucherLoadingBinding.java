/*
 * Wraps the voucher loading layout, whose only bound view is its LinearLayout root, exposed both
 * through getRoot and as llLoading. inflate inflates detached, adds the root to the parent only
 * when asked, and calls bind, which needs no id lookups.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradafen.main.R;

public final class MainLayoutVoucherLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  private MainLayoutVoucherLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutVoucherLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutVoucherLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout_voucher_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutVoucherLoadingBinding bind(@NonNull View rootView) {
    // With no children to find there is no missing-id path. The only checks are this explicit null
    // test and the cast below, which throws ClassCastException for a root that is not a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llLoading = (LinearLayout) rootView;

    return new MainLayoutVoucherLoadingBinding((LinearLayout) rootView, llLoading);
  }
}
