/*
 * Binds the voucher error-state layout, whose LinearLayout root is also exposed as llError and
 * which must contain a tv_retry TextView. inflate inflates detached, adds the root to the parent
 * only when asked, and calls bind. bind casts the root, looks up tv_retry, and throws a
 * NullPointerException with that id's resource name if it is absent.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.main.R;

public final class MainLayoutVoucherErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvRetry;

  private MainLayoutVoucherErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llError, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.llError = llError;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutVoucherErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutVoucherErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.main_layout_voucher_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutVoucherErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any id is stored; a root of another type throws ClassCastException,
      // not the missing-id exception.
      LinearLayout llError = (LinearLayout) rootView;

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new MainLayoutVoucherErrorBinding((LinearLayout) rootView, llError, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
