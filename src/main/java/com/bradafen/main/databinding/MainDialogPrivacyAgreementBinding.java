/*
 * Binds the privacy agreement dialog layout: a LinearLayout root with a content tip TextView and
 * agree and cancel TextViews. inflate creates the tree unattached, adds it to the parent only on
 * request, and passes it to bind. bind finds the tip, agree and cancel views in that order. The
 * first one absent stops the search, and its resource name goes into a NullPointerException, so
 * the binding exists only when all three views are present.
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

public final class MainDialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionDescDialogContentTip;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  private MainDialogPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionDescDialogContentTip, @NonNull TextView tvAgree,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.permissionDescDialogContentTip = permissionDescDialogContentTip;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_privacy_agreement, parent, false);
    // A true attachToParent needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block jumps past the constructor, leaving id at the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.permission_desc_dialog_content_tip;
      TextView permissionDescDialogContentTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionDescDialogContentTip == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new MainDialogPrivacyAgreementBinding((LinearLayout) rootView,
          permissionDescDialogContentTip, tvAgree, tvCancel);
    }
    // The resource name, in package:type/name form, identifies which required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
