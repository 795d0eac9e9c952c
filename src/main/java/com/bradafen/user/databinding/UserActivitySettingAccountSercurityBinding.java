/*
 * Binds the account-security screen layout: a LinearLayout root with a TitleBar and two
 * LinearLayout rows whose IDs name an associated-account entry and a logout entry. inflate loads
 * the layout and passes the root to bind. bind finds the three children under it in order and
 * stores them in public final fields for the screen code to use.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivitySettingAccountSercurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout accountAssociatedLl;

  @NonNull
  public final LinearLayout accountLogoutLl;

  private UserActivitySettingAccountSercurityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull LinearLayout accountAssociatedLl,
      @NonNull LinearLayout accountLogoutLl) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.accountAssociatedLl = accountAssociatedLl;
    this.accountLogoutLl = accountLogoutLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingAccountSercurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingAccountSercurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. Passing parent still lets
    // the root's layout parameters be resolved against it, and the explicit addView afterwards
    // performs the attach, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.user_activity_setting_account_sercurity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingAccountSercurityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.account_associated_ll;
      LinearLayout accountAssociatedLl = ViewBindings.findChildViewById(rootView, id);
      if (accountAssociatedLl == null) {
        break missingId;
      }

      id = R.id.account_logout_ll;
      LinearLayout accountLogoutLl = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoutLl == null) {
        break missingId;
      }

      return new UserActivitySettingAccountSercurityBinding((LinearLayout) rootView, titleBar, accountAssociatedLl, accountLogoutLl);
    }
    // getResourceName turns the numeric ID left in id into a readable name of the form
    // package:id/entry. For example, a missing account_logout_ll row yields a message ending in
    // id/account_logout_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
