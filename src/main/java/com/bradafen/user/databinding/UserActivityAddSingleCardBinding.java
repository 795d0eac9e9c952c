/*
 * Holds typed references to the views of the add-single-card layout: the card number and password
 * fields, the scan icon, the title bar, the service text and the submit button. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, and
 * then call bind. bind looks up each required child by ID and builds the binding. If a required
 * view is missing, bind throws NullPointerException naming the resource of the first ID not found.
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

public final class UserActivityAddSingleCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etCardPwd;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvSubmit;

  private UserActivityAddSingleCardBinding(@NonNull LinearLayout rootView, @NonNull EditText etCardNum, @NonNull EditText etCardPwd, @NonNull ImageView ivScan, @NonNull TitleBar titleBar, @NonNull TextView tvService, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etCardNum = etCardNum;
    this.etCardPwd = etCardPwd;
    this.ivScan = ivScan;
    this.titleBar = titleBar;
    this.tvService = tvService;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAddSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAddSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so bind receives the layout root itself;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.user_activity_add_single_card, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAddSingleCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that was
    // not found.
    missingId: {
      id = R.id.et_card_num;
      EditText etCardNum = ViewBindings.findChildViewById(rootView, id);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.et_card_pwd;
      EditText etCardPwd = ViewBindings.findChildViewById(rootView, id);
      if (etCardPwd == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new UserActivityAddSingleCardBinding((LinearLayout) rootView, etCardNum, etCardPwd, ivScan, titleBar, tvService, tvSubmit);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
