/*
 * Gives typed access to the progress query screen: a TitleBar and three LinearLayout rows under a
 * LinearLayout root. The one-argument inflate delegates with no parent; the three-argument form
 * inflates user_progress_query detached, adds it to parent only when asked, then calls bind. bind
 * checks the four ids in a fixed order and either returns a complete binding or throws.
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

public final class UserProgressQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout userProgressQueryGdll;

  @NonNull
  public final LinearLayout userProgressQueryMsll;

  @NonNull
  public final LinearLayout userProgressQueryZsll;

  private UserProgressQueryBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull LinearLayout userProgressQueryGdll, @NonNull LinearLayout userProgressQueryMsll, @NonNull LinearLayout userProgressQueryZsll) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userProgressQueryGdll = userProgressQueryGdll;
    this.userProgressQueryMsll = userProgressQueryMsll;
    this.userProgressQueryZsll = userProgressQueryZsll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProgressQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProgressQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_progress_query, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProgressQueryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit; id holds the last id tried, so
    // if titleBar and the gdll row exist but user_progress_query_msll does not, the message names
    // the msll id and the zsll lookup never runs.
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_progress_query_gdll;
      LinearLayout userProgressQueryGdll = ViewBindings.findChildViewById(rootView, id);
      if (userProgressQueryGdll == null) {
        break missingId;
      }

      id = R.id.user_progress_query_msll;
      LinearLayout userProgressQueryMsll = ViewBindings.findChildViewById(rootView, id);
      if (userProgressQueryMsll == null) {
        break missingId;
      }

      id = R.id.user_progress_query_zsll;
      LinearLayout userProgressQueryZsll = ViewBindings.findChildViewById(rootView, id);
      if (userProgressQueryZsll == null) {
        break missingId;
      }

      // Reached only when all four children were found; rootView itself must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new UserProgressQueryBinding((LinearLayout) rootView, titleBar, userProgressQueryGdll, userProgressQueryMsll, userProgressQueryZsll);
    }
    // getResourceName turns the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
