/*
 * Connects the user_activity_getcarmine layout to typed fields for six children of a LinearLayout
 * root: an EditText, an ImageView, a TitleBar, two TextViews and a CodeCountTextView. The inflate
 * overloads load the layout and pass the root to bind. bind checks each child by id in field order
 * and throws a NullPointerException naming the first absent one. Otherwise it returns the binding
 * with every field set.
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
import com.bradafen.common.view.CodeCountTextView;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

/**
 * The six child fields are public and final; instances come only from bind, so they are never
 * null.
 */
public final class UserActivityGetcarmineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhone;

  /**
   * Unlike the plain TextViews, this one must be a CodeCountTextView in the layout, because bind
   * assigns the lookup result to that type.
   */
  @NonNull
  public final CodeCountTextView tvSendVerificaCode;

  /**
   * Parameter order matches both the field order and the lookup order in bind.
   */
  private UserActivityGetcarmineBinding(@NonNull LinearLayout rootView, @NonNull EditText etCode, @NonNull ImageView ivClearCode, @NonNull TitleBar titleBar, @NonNull TextView tvConfirm, @NonNull TextView tvPhone, @NonNull CodeCountTextView tvSendVerificaCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivClearCode = ivClearCode;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
    this.tvSendVerificaCode = tvSendVerificaCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityGetcarmineBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityGetcarmineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflater returns the layout root. attachToParent
    // is honoured by the addView that follows, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_activity_getcarmine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityGetcarmineBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup and the first null breaks out. For example, if only
    // tv_phone is missing, four views are found, tv_send_verifica_code is skipped, and the message
    // names tv_phone.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_code;
      ImageView ivClearCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_verifica_code;
      CodeCountTextView tvSendVerificaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerificaCode == null) {
        break missingId;
      }

      // Built only after all six lookups returned views; the cast requires a LinearLayout root.
      return new UserActivityGetcarmineBinding((LinearLayout) rootView, etCode, ivClearCode, titleBar, tvConfirm, tvPhone, tvSendVerificaCode);
    }
    // The resource name of the id left in id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
