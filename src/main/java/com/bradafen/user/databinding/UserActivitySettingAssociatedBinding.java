/*
 * Binds the associated-accounts screen layout: a LinearLayout root with a TitleBar and two pairs
 * of views, each a LinearLayout row plus a TextView whose ID marks it as that row's state label.
 * bind resolves all five children in declaration order and only then constructs the binding, so a
 * caller holding an instance can use every field without null checks. inflate and its one-argument
 * overload just load the layout and hand the root to bind.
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

public final class UserActivitySettingAssociatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout userAssociatedWeichatLl;

  @NonNull
  public final TextView userAssociatedWeichatStateTv;

  @NonNull
  public final LinearLayout userAssociatedFukalianmengLl;

  @NonNull
  public final TextView userAssociatedFukalianmengStateTv;

  private UserActivitySettingAssociatedBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar,
      @NonNull LinearLayout userAssociatedWeichatLl,
      @NonNull TextView userAssociatedWeichatStateTv,
      @NonNull LinearLayout userAssociatedFukalianmengLl,
      @NonNull TextView userAssociatedFukalianmengStateTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userAssociatedWeichatLl = userAssociatedWeichatLl;
    this.userAssociatedWeichatStateTv = userAssociatedWeichatStateTv;
    this.userAssociatedFukalianmengLl = userAssociatedFukalianmengLl;
    this.userAssociatedFukalianmengStateTv = userAssociatedFukalianmengStateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_setting_associated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingAssociatedBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup and read only after the block, where it identifies
    // whichever of the five views was missing first. A successful pass returns from inside the
    // block and never reaches the throw.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_associated_weichat_ll;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null if rootView is not a ViewGroup, which also ends in the
      // missing-view exception.
      LinearLayout userAssociatedWeichatLl = ViewBindings.findChildViewById(rootView, id);
      if (userAssociatedWeichatLl == null) {
        break missingId;
      }

      id = R.id.user_associated_weichat_state_tv;
      TextView userAssociatedWeichatStateTv = ViewBindings.findChildViewById(rootView, id);
      if (userAssociatedWeichatStateTv == null) {
        break missingId;
      }

      id = R.id.user_associated_fukalianmeng_ll;
      LinearLayout userAssociatedFukalianmengLl = ViewBindings.findChildViewById(rootView, id);
      if (userAssociatedFukalianmengLl == null) {
        break missingId;
      }

      id = R.id.user_associated_fukalianmeng_state_tv;
      TextView userAssociatedFukalianmengStateTv = ViewBindings.findChildViewById(rootView, id);
      if (userAssociatedFukalianmengStateTv == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. The two
      // LinearLayout and two TextView parameters share types, so a swap would still compile.
      return new UserActivitySettingAssociatedBinding((LinearLayout) rootView, titleBar, userAssociatedWeichatLl, userAssociatedWeichatStateTv, userAssociatedFukalianmengLl, userAssociatedFukalianmengStateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
