/*
 * Holds the root of the mall_shop_search_empty_view layout and nothing else; both inflate
 * overloads build the view tree and pass it to bind, which wraps it for getRoot.
 */
package com.bradafen.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.mall.R;

/** Binds mall_shop_search_empty_view (written by hand in the generated shape). */
public final class MallShopSearchEmptyViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private MallShopSearchEmptyViewBinding(@NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallShopSearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallShopSearchEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view
    // itself only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mall_shop_search_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallShopSearchEmptyViewBinding bind(@NonNull View rootView) {
    // The layout's root must be a LinearLayout; any other root type fails this cast.
    return new MallShopSearchEmptyViewBinding((android.widget.LinearLayout) rootView);
  }
}
