/*
 * Binds the about screen layout: a LinearLayout root holding a TitleBar and three TextViews for
 * the version name, introduction and company text. Both inflate overloads lead into bind, which
 * looks the four children up and returns a binding holding them. A layout missing any of them is
 * rejected with a NullPointerException instead of producing a partly filled binding.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivitySettingAboutFukaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvCompany;

  private UserActivitySettingAboutFukaBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull TextView tvVersionName,
      @NonNull TextView tvIntroduction,
      @NonNull TextView tvCompany) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvVersionName = tvVersionName;
    this.tvIntroduction = tvIntroduction;
    this.tvCompany = tvCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingAboutFukaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingAboutFukaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_setting_about_fuka, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingAboutFukaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first child not found. The checks run in field order, so if both tvIntroduction
    // and tvCompany are absent, the error names tvIntroduction.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new UserActivitySettingAboutFukaBinding((LinearLayout) rootView, titleBar, tvVersionName, tvIntroduction, tvCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
