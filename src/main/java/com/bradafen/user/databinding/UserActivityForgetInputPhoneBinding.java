/*
 * Connects the user_activity_forget_input_phone layout to typed fields for an EditText, an
 * ImageView, a TitleBar, a TextView and a plain View, all inside a LinearLayout root. The inflate
 * overloads load the layout and pass the root to bind. bind resolves the five children in field
 * order and either constructs the binding or throws a NullPointerException naming the first
 * missing id.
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
 * Fields are final and assigned only in the private constructor, and only bind calls that
 * constructor after every lookup succeeded.
 */
public final class UserActivityForgetInputPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvForgotPhoneNext;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup. The other
   * fields must match their declared widget type, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final View viewStatusBar;

  private UserActivityForgetInputPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone, @NonNull ImageView ivClearPhone, @NonNull TitleBar titleBar, @NonNull TextView tvForgotPhoneNext, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivClearPhone = ivClearPhone;
    this.titleBar = titleBar;
    this.tvForgotPhoneNext = tvForgotPhoneNext;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityForgetInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityForgetInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent. The
    // conditional addView then attaches it, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_activity_forget_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityForgetInputPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five steps records its id first, so a break leaves the failing id in id. For
    // example, with tv_forgot_phone_next missing, the three earlier views are found, viewStatusBar
    // is never searched, and the message names tv_forgot_phone_next.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_forgot_phone_next;
      TextView tvForgotPhoneNext = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPhoneNext == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new UserActivityForgetInputPhoneBinding((LinearLayout) rootView, etPhone, ivClearPhone, titleBar, tvForgotPhoneNext, viewStatusBar);
    }
    // Converts the remembered id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
