/*
 * Connects the user_activity_company_info layout to typed fields: one ImageView and three
 * LinearLayouts inside a LinearLayout root. The inflate methods load the layout and route the root
 * to bind. bind checks the four children in the same order as the fields and throws on the first
 * one that is missing.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.user.R;

/**
 * An instance only exists after bind has found all four children, so none of the public fields is
 * null.
 */
public final class UserActivityCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fucardmallBack;

  @NonNull
  public final LinearLayout llCompanyIcp;

  @NonNull
  public final LinearLayout llCompanySp;

  @NonNull
  public final LinearLayout llCompanyLicense;

  /**
   * Argument order matches the order in which bind finds the views and the order of the fields.
   */
  private UserActivityCompanyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fucardmallBack,
      @NonNull LinearLayout llCompanyIcp,
      @NonNull LinearLayout llCompanySp,
      @NonNull LinearLayout llCompanyLicense) {
    this.rootView = rootView;
    this.fucardmallBack = fucardmallBack;
    this.llCompanyIcp = llCompanyIcp;
    this.llCompanySp = llCompanySp;
    this.llCompanyLicense = llCompanyLicense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest entry point: it supplies a null parent and false, so the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed and independent of attachToParent. Attaching by hand keeps the
    // returned view the layout root rather than the parent, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCompanyInfoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and break out on the first null. If both ll_company_sp and
    // ll_company_license are missing, the message names ll_company_sp.
    missingId: {
      id = R.id.fucardmall_back;
      ImageView fucardmallBack = ViewBindings.findChildViewById(rootView, id);
      if (fucardmallBack == null) {
        break missingId;
      }

      id = R.id.ll_company_icp;
      LinearLayout llCompanyIcp = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyIcp == null) {
        break missingId;
      }

      id = R.id.ll_company_sp;
      LinearLayout llCompanySp = ViewBindings.findChildViewById(rootView, id);
      if (llCompanySp == null) {
        break missingId;
      }

      id = R.id.ll_company_license;
      LinearLayout llCompanyLicense = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyLicense == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout.
      return new UserActivityCompanyInfoBinding((LinearLayout) rootView, fucardmallBack, llCompanyIcp, llCompanySp, llCompanyLicense);
    }
    // This point is reached only through a break, so id is the id of a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
