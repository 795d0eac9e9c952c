/*
 * Connects the user_activity_forget_set_new_password layout to typed fields for seven children of
 * a LinearLayout root: an EditText, two ImageViews, a TitleBar, two TextViews and a plain View.
 * The inflate overloads load the layout and route its root to bind. bind finds the children by id
 * in field order. It returns a binding only when all seven exist, and otherwise throws naming the
 * first id that was not found.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

/**
 * Holding all seven children as final fields means each view is found once, in bind, and read
 * directly afterwards.
 */
public final class UserActivityForgetSetNewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivHideShowPwd;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvForgotPwdSave;

  @NonNull
  public final TextView tvPwdTip;

  /**
   * Typed as plain View, so this lookup accepts any view class with the id. Every other field must
   * match its declared type when assigned in bind.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Parameter order follows the lookup order in bind; the constructor itself does no validation.
   */
  private UserActivityForgetSetNewPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etNewPassword, @NonNull ImageView ivClearPwd, @NonNull ImageView ivHideShowPwd, @NonNull TitleBar titleBar, @NonNull TextView tvForgotPwdSave, @NonNull TextView tvPwdTip, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.ivClearPwd = ivClearPwd;
    this.ivHideShowPwd = ivHideShowPwd;
    this.titleBar = titleBar;
    this.tvForgotPwdSave = tvForgotPwdSave;
    this.tvPwdTip = tvPwdTip;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityForgetSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and does not attach; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityForgetSetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached so that the layout root, not the parent, is what bind receives.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.user_activity_forget_set_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityForgetSetNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence, each assigning id before searching. If iv_hide_show_pwd is
    // missing, two views have been found, id equals R.id.iv_hide_show_pwd at the break, and the
    // four remaining ids are never searched.
    missingId: {
      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_pwd;
      ImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.iv_hide_show_pwd;
      ImageView ivHideShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShowPwd == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd_save;
      TextView tvForgotPwdSave = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwdSave == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The cast expects the layout root to
      // be a LinearLayout.
      return new UserActivityForgetSetNewPasswordBinding((LinearLayout) rootView, etNewPassword, ivClearPwd, ivHideShowPwd, titleBar, tvForgotPwdSave, tvPwdTip, viewStatusBar);
    }
    // id holds the first id whose lookup failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
