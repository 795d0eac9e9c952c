/*
 * Binds one voucher item layout: a RelativeLayout root holding an icon ImageView and two
 * TextViews, one for the title and one for a count. Inflating and binding an already inflated view
 * both end in bind. Each child is therefore looked up once and later read from the final fields.
 */
package com.bradafen.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.home.R;

public final class HomeVoucherItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemVoucherIcon;

  @NonNull
  public final TextView itemVoucherTitle;

  @NonNull
  public final TextView tvVoucherCount;

  private HomeVoucherItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemVoucherIcon,
      @NonNull TextView itemVoucherTitle, @NonNull TextView tvVoucherCount) {
    this.rootView = rootView;
    this.itemVoucherIcon = itemVoucherIcon;
    this.itemVoucherTitle = itemVoucherTitle;
    this.tvVoucherCount = tvVoucherCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVoucherItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // The three lookups run in a fixed order and the first miss wins. If both item_voucher_title
      // and tv_voucher_count are absent, id still holds item_voucher_title when the block is left,
      // so only that name is reported.
      id = R.id.item_voucher_icon;
      // A view that has this id but is not an ImageView fails with ClassCastException on this
      // assignment, not with the missing-view error.
      ImageView itemVoucherIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVoucherIcon == null) {
        break missingId;
      }

      id = R.id.item_voucher_title;
      TextView itemVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVoucherTitle == null) {
        break missingId;
      }

      id = R.id.tv_voucher_count;
      TextView tvVoucherCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCount == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // RelativeLayout shows up as ClassCastException at the end.
      return new HomeVoucherItemBinding((RelativeLayout) rootView, itemVoucherIcon,
          itemVoucherTitle, tvVoucherCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
