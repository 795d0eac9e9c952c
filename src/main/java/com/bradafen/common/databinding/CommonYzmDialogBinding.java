/*
 * View binding for the common_yzm_dialog layout: inflate creates the view tree and passes it to
 * bind. bind resolves the title, hint, code input, send-code counter and cancel views by ID and
 * stores them with the root LinearLayout. Any view that is not found stops binding with an
 * exception that names it, so no binding is ever built with a null field.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.common.view.CodeCountTextView;
import com.bradafen.common.view.SmsCodeEditText;
import com.bradafen.common.R;

public final class CommonYzmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userBankYzmTitle;

  @NonNull
  public final TextView userBankYzmHint;

  @NonNull
  public final SmsCodeEditText editCode;

  @NonNull
  public final CodeCountTextView tvSendVerificationCode;

  @NonNull
  public final TextView userBankYzmCancel;

  private CommonYzmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userBankYzmTitle,
      @NonNull TextView userBankYzmHint,
      @NonNull SmsCodeEditText editCode,
      @NonNull CodeCountTextView tvSendVerificationCode,
      @NonNull TextView userBankYzmCancel) {
    this.rootView = rootView;
    this.userBankYzmTitle = userBankYzmTitle;
    this.userBankYzmHint = userBankYzmHint;
    this.editCode = editCode;
    this.tvSendVerificationCode = tvSendVerificationCode;
    this.userBankYzmCancel = userBankYzmCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonYzmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonYzmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so parent must be non-null when it is
    // true or addView throws.
    View root = inflater.inflate(R.layout.common_yzm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonYzmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is overwritten before each one, so after a break it holds
    // the first ID not found. For example, if edit_code is absent, the title and hint lookups
    // succeed and the message names edit_code.
    missingId: {
      id = R.id.user_bank_yzm_title;
      TextView userBankYzmTitle = ViewBindings.findChildViewById(rootView, id);
      if (userBankYzmTitle == null) {
        break missingId;
      }

      id = R.id.user_bank_yzm_hint;
      TextView userBankYzmHint = ViewBindings.findChildViewById(rootView, id);
      if (userBankYzmHint == null) {
        break missingId;
      }

      id = R.id.edit_code;
      SmsCodeEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.tv_send_verification_code;
      CodeCountTextView tvSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.user_bank_yzm_cancel;
      TextView userBankYzmCancel = ViewBindings.findChildViewById(rootView, id);
      if (userBankYzmCancel == null) {
        break missingId;
      }

      // This is reached only when all five lookups found a view. The root must be a LinearLayout
      // or the cast throws.
      return new CommonYzmDialogBinding((LinearLayout) rootView, userBankYzmTitle, userBankYzmHint, editCode, tvSendVerificationCode, userBankYzmCancel);
    }
    // getResourceName turns the numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
