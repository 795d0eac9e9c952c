/*
 * Connects the user_activity_bind_card_success layout to typed view fields: a TitleBar and three
 * TextViews under a LinearLayout root. The inflate overloads load the layout and end in bind. bind
 * resolves the four children in a fixed order and either returns a filled binding or throws a
 * NullPointerException that names the first id it could not find.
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

/**
 * Every field is final and set once in the private constructor, so a binding never changes which
 * views it points to.
 */
public final class UserActivityBindCardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBackCardList;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvService;

  /**
   * Stores the views without checking them; the null checks are made beforehand in bind.
   */
  private UserActivityBindCardSuccessBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvBackCardList, @NonNull TextView tvBackHome, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvBackCardList = tvBackCardList;
    this.tvBackHome = tvBackHome;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityBindCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBindCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. The manual addView below then
    // attaches it, and that step throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.user_activity_bind_card_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBindCardSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns the first failed lookup into a jump to the error path. If
    // tv_back_home is missing, for example, tv_service is never looked up.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_back_card_list;
      TextView tvBackCardList = ViewBindings.findChildViewById(rootView, id);
      if (tvBackCardList == null) {
        break missingId;
      }

      id = R.id.tv_back_home;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      return new UserActivityBindCardSuccessBinding((LinearLayout) rootView, titleBar, tvBackCardList, tvBackHome, tvService);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
