/*
 * Connects the user_activity_customer_service layout to typed fields for two RelativeLayouts and a
 * TitleBar held in a LinearLayout root. The inflate overloads load the layout, and bind finds each
 * child by id. bind returns the binding only if all three are present; otherwise it throws with
 * the name of the first missing id.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.user.R;

/** Binds user_activity_customer_service (written by hand in the generated shape). */
public final class UserActivityCustomerServiceBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, while the children are public final
   * fields.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.RelativeLayout rlOnlineService;

  @NonNull
  public final android.widget.RelativeLayout rlPhoneService;

  @NonNull
  public final com.bradafen.ui.title.TitleBar titleBar;

  /**
   * Does no checking of its own; bind calls it only after all three lookups have succeeded.
   */
  private UserActivityCustomerServiceBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.RelativeLayout rlOnlineService, @NonNull android.widget.RelativeLayout rlPhoneService, @NonNull com.bradafen.ui.title.TitleBar titleBar) {
    this.rootView = rootView;
    this.rlOnlineService = rlOnlineService;
    this.rlPhoneService = rlPhoneService;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent hard-coded to false makes the inflater return the layout root.
    // The optional addView below performs the attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCustomerServiceBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the target id is written to id, so breaking out leaves the failing id
    // behind. For example, if rlPhoneService is absent, id is R.id.rlPhoneService when the block
    // exits.
    missingId: {
      id = R.id.rlOnlineService;
      android.widget.RelativeLayout rlOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlineService == null) {
        break missingId;
      }

      id = R.id.rlPhoneService;
      android.widget.RelativeLayout rlPhoneService = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneService == null) {
        break missingId;
      }

      id = R.id.titleBar;
      com.bradafen.ui.title.TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All three children were found at this point; the cast requires a LinearLayout root.
      return new UserActivityCustomerServiceBinding((android.widget.LinearLayout) rootView, rlOnlineService, rlPhoneService, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
