/*
 * Binds the user_fragment_mysingle_card_list layout, whose root is a RelativeLayout holding a
 * CommonRefreshList with ID refresh_list. bind makes a single lookup and throws a
 * NullPointerException naming the ID if it is missing; otherwise it builds the binding.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.common.widget.CommonRefreshList;
import com.bradafen.user.R;

public final class UserFragmentMysingleCardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonRefreshList refreshList;

  @NonNull
  public final RelativeLayout rlParent;

  private UserFragmentMysingleCardListBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonRefreshList refreshList, @NonNull RelativeLayout rlParent) {
    this.rootView = rootView;
    this.refreshList = refreshList;
    this.rlParent = rlParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentMysingleCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentMysingleCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_mysingle_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentMysingleCardListBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.refresh_list;
      CommonRefreshList refreshList = ViewBindings.findChildViewById(rootView, id);
      if (refreshList == null) {
        break missingId;
      }

      // No lookup here: rlParent is the root itself, so rlParent and getRoot() return the same
      // object and cannot be missing.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      // Both casts assume the root element is a RelativeLayout; they run only after refresh_list
      // was found.
      return new UserFragmentMysingleCardListBinding((RelativeLayout) rootView, refreshList,
          rlParent);
    }
    // Only reachable with id equal to R.id.refresh_list, the one lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
