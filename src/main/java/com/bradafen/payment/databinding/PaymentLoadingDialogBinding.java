/*
 * Wraps R.layout.payment_loading_dialog, whose only required child is the TextView loading_tv.
 * inflate() inflates without attaching, adds the root to a parent if asked, and calls bind(),
 * which expects a LinearLayout root and throws a NullPointerException naming loading_tv if it is
 * absent.
 */
package com.bradafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.payment.R;

/** Binds payment_loading_dialog (written by hand in the generated shape). */
public final class PaymentLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView loadingTv;

  /**
   * Called only from bind(), once loading_tv has been found.
   */
  private PaymentLoadingDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView loadingTv) {
    this.rootView = rootView;
    this.loadingTv = loadingTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind() receives the layout root and not parent.
    View root = inflater.inflate(R.layout.payment_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_tv;
      android.widget.TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new PaymentLoadingDialogBinding((android.widget.LinearLayout) rootView, loadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
