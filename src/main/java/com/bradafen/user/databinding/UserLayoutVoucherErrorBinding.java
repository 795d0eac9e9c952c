/*
 * Wraps the error layout user_layout_voucher_error, whose LinearLayout root doubles as llError and
 * whose only looked-up child is the tv_retry TextView. inflate feeds bind, and bind builds the
 * binding or throws.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.user.R;

public final class UserLayoutVoucherErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final TextView tvRetry;

  private UserLayoutVoucherErrorBinding(@NonNull LinearLayout rootView,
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
  public static UserLayoutVoucherErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutVoucherErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when asked.
    View root = inflater.inflate(R.layout.user_layout_voucher_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutVoucherErrorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // llError is the root cast directly, so unlike bindings that cast the root last, a root that
      // is not a LinearLayout fails here with ClassCastException before tv_retry is looked up.
      LinearLayout llError = (LinearLayout) rootView;

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new UserLayoutVoucherErrorBinding((LinearLayout) rootView, llError, tvRetry);
    }
    // tv_retry is the only id that can reach this point, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
