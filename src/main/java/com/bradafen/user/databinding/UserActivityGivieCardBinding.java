/*
 * Connects the user_activity_givie_card layout to typed fields for two EditTexts, a TitleBar and a
 * TextView inside a LinearLayout root. Each inflate overload loads the layout and delegates to
 * bind. bind checks the four children in field order and builds the binding, or throws a
 * NullPointerException naming the first missing id.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

/**
 * Holds references to views owned by the inflated layout; nothing here copies or changes them
 * after construction.
 */
public final class UserActivityGivieCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGiveMobile;

  @NonNull
  public final EditText etGiveMobileAgain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The constructor is private, so bind, which calls it only after all four views are found, is
   * the only way to obtain an instance.
   */
  private UserActivityGivieCardBinding(@NonNull LinearLayout rootView, @NonNull EditText etGiveMobile, @NonNull EditText etGiveMobileAgain, @NonNull TitleBar titleBar, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etGiveMobile = etGiveMobile;
    this.etGiveMobileAgain = etGiveMobileAgain;
    this.titleBar = titleBar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityGivieCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityGivieCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the return value the layout root. The explicit addView then
    // attaches it, and that fails with a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_activity_givie_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityGivieCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as et_give_mobile, et_give_mobile_again, titleBar, tv_submit. A missing
    // et_give_mobile_again stops the search there, and id keeps that id for the message.
    missingId: {
      id = R.id.et_give_mobile;
      EditText etGiveMobile = ViewBindings.findChildViewById(rootView, id);
      if (etGiveMobile == null) {
        break missingId;
      }

      id = R.id.et_give_mobile_again;
      EditText etGiveMobileAgain = ViewBindings.findChildViewById(rootView, id);
      if (etGiveMobileAgain == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new UserActivityGivieCardBinding((LinearLayout) rootView, etGiveMobile, etGiveMobileAgain, titleBar, tvSubmit);
    }
    // The error path is reached only through a break, so id names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
