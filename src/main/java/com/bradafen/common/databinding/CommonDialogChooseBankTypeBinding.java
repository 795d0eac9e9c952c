/*
 * Typed view references for the bank card type chooser: a LinearLayout root with cancel, credit
 * card and debit card TextViews. An instance exists only after bind has found all three, so the
 * fields need no null checks.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.common.R;

/** Binds common_dialog_choose_bank_type (written by hand in the generated shape). */
public final class CommonDialogChooseBankTypeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvCreditCard;

  @NonNull
  public final android.widget.TextView tvDebitCard;

  private CommonDialogChooseBankTypeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvCancel, @NonNull android.widget.TextView tvCreditCard, @NonNull android.widget.TextView tvDebitCard) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCreditCard = tvCreditCard;
    this.tvDebitCard = tvDebitCard;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form inflates with no parent and no attachment.
   */
  @NonNull
  public static CommonDialogChooseBankTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogChooseBankTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so passing true requires a
    // parent.
    View root = inflater.inflate(R.layout.common_dialog_choose_bank_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogChooseBankTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, credit card, debit card and stop at the first missing one.
    // id then still holds that view's id for the error.
    missingId: {
      id = R.id.tv_cancel;
      android.widget.TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_credit_card;
      android.widget.TextView tvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCard == null) {
        break missingId;
      }

      id = R.id.tv_debit_card;
      android.widget.TextView tvDebitCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitCard == null) {
        break missingId;
      }

      // A root that isn't a LinearLayout fails this cast.
      return new CommonDialogChooseBankTypeBinding((android.widget.LinearLayout) rootView, tvCancel, tvCreditCard, tvDebitCard);
    }
    // The message names the missing view by its full resource name, resolved from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
