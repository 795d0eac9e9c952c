/*
 * Inflates or wraps the user_activity_privacy_agreement layout and exposes its LinearLayout root,
 * a TitleBar and three RelativeLayout rows as final fields. Both inflate overloads hand their
 * result to bind, which resolves the four children by id in a fixed order. bind throws as soon as
 * one is absent, naming that id. No listeners are attached here; handling taps on the rows is left
 * to whoever holds the binding.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivityPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The three RelativeLayout rows are separate views under different ids. Because all three share
   * a type, a swap in the constructor's parameter order would compile but give each field the
   * wrong row.
   */
  @NonNull
  public final RelativeLayout rlUserRegisterAgreement;

  @NonNull
  public final RelativeLayout rlPayAgreement;

  @NonNull
  public final RelativeLayout rlPrivacyAgreement;

  private UserActivityPrivacyAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull RelativeLayout rlUserRegisterAgreement,
      @NonNull RelativeLayout rlPayAgreement,
      @NonNull RelativeLayout rlPrivacyAgreement) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rlUserRegisterAgreement = rlUserRegisterAgreement;
    this.rlPayAgreement = rlPayAgreement;
    this.rlPrivacyAgreement = rlPrivacyAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. With false, the inflater returns the layout's root
    // instead of the parent, and attaching is done afterwards with addView only when requested.
    View root = inflater.inflate(R.layout.user_activity_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break out of this block leaves id naming the
    // view that was missing. The lookup searches only below the root, never the root itself.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rlUserRegisterAgreement;
      RelativeLayout rlUserRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserRegisterAgreement == null) {
        break missingId;
      }

      // Order matters for the message. If both rlUserRegisterAgreement and rlPayAgreement were
      // absent, the error would name rlUserRegisterAgreement, because it is checked first.
      id = R.id.rlPayAgreement;
      RelativeLayout rlPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlPayAgreement == null) {
        break missingId;
      }

      id = R.id.rlPrivacyAgreement;
      RelativeLayout rlPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyAgreement == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded. The cast requires the layout's
      // root to be a LinearLayout; another root type throws ClassCastException here.
      return new UserActivityPrivacyAgreementBinding((LinearLayout) rootView, titleBar, rlUserRegisterAgreement, rlPayAgreement, rlPrivacyAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

