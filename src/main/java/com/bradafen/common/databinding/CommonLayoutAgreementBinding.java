/*
 * Typed view references for common_layout_agreement: a LinearLayout root with the cb_agree
 * CheckBox and the tv_agreement TextView. bind checks that both exist before building, so a built
 * instance always has both.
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

/** Binds common_layout_agreement (written by hand in the generated shape). */
public final class CommonLayoutAgreementBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.CheckBox cbAgree;

  @NonNull
  public final android.widget.TextView tvAgreement;

  private CommonLayoutAgreementBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.CheckBox cbAgree, @NonNull android.widget.TextView tvAgreement) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static CommonLayoutAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_layout_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutAgreementBinding bind(@NonNull View rootView) {
    int id;
    // cb_agree is searched first. If it is missing, the block breaks before tv_agreement is looked
    // up, and id still names cb_agree for the error.
    missingId: {
      id = R.id.cb_agree;
      android.widget.CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      android.widget.TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout.
      return new CommonLayoutAgreementBinding((android.widget.LinearLayout) rootView, cbAgree, tvAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view ends binding with a NullPointerException that names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
