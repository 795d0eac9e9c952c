/*
 * Gives R.layout.payment_exit_dialog typed access to its three TextViews: cancel, hint and leave.
 * inflate() builds the layout and passes the root to bind(), which looks up each id in turn and
 * throws a NullPointerException naming the first one not found; the root must be a LinearLayout.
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

/** Binds payment_exit_dialog (written by hand in the generated shape). */
public final class PaymentExitDialogBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView paymentExitDialogCancel;

  @NonNull
  public final android.widget.TextView paymenyExitDialogHintTv;

  @NonNull
  public final android.widget.TextView paymenyExitDialogLeave;

  /**
   * Only bind() constructs it, after all three views are found.
   */
  private PaymentExitDialogBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView paymentExitDialogCancel, @NonNull android.widget.TextView paymenyExitDialogHintTv, @NonNull android.widget.TextView paymenyExitDialogLeave) {
    this.rootView = rootView;
    this.paymentExitDialogCancel = paymentExitDialogCancel;
    this.paymenyExitDialogHintTv = paymenyExitDialogHintTv;
    this.paymenyExitDialogLeave = paymenyExitDialogLeave;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind() gets the layout root; when attachToParent is true the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.payment_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id.
    missingId: {
      id = R.id.payment_exit_dialog_cancel;
      android.widget.TextView paymentExitDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (paymentExitDialogCancel == null) {
        break missingId;
      }

      id = R.id.paymeny_exit_dialog_hint_tv;
      android.widget.TextView paymenyExitDialogHintTv = ViewBindings.findChildViewById(rootView, id);
      if (paymenyExitDialogHintTv == null) {
        break missingId;
      }

      id = R.id.paymeny_exit_dialog_leave;
      android.widget.TextView paymenyExitDialogLeave = ViewBindings.findChildViewById(rootView, id);
      if (paymenyExitDialogLeave == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new PaymentExitDialogBinding((android.widget.LinearLayout) rootView, paymentExitDialogCancel, paymenyExitDialogHintTv, paymenyExitDialogLeave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing id, one ending in
    // id/payment_exit_dialog_cancel when the cancel view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
