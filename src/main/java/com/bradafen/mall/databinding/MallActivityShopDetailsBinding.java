/*
 * Gives typed access to the seven required views of the mall_activity_shop_details layout: a
 * TitleBar, a LinearLayout, four TextViews and a RelativeLayout, plus the LinearLayout root.
 * inflate loads the layout and passes the root to bind, which resolves the ids in order and builds
 * the binding through the private constructor, or throws on the first id it cannot find.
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

/** Binds mall_activity_shop_details (written by hand in the generated shape). */
public final class MallActivityShopDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.bradafen.ui.title.TitleBar titleBar;

  @NonNull
  public final android.widget.LinearLayout llParent;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTelephone;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView tvType;

  @NonNull
  public final android.widget.RelativeLayout rlCertInfo;

  /**
   * Private, so bind is the only way to obtain an instance and its null checks cannot be skipped.
   */
  private MallActivityShopDetailsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.bradafen.ui.title.TitleBar titleBar, @NonNull android.widget.LinearLayout llParent, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvTelephone, @NonNull android.widget.TextView tvStartTime, @NonNull android.widget.TextView tvType, @NonNull android.widget.RelativeLayout rlCertInfo) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llParent = llParent;
    this.tvName = tvName;
    this.tvTelephone = tvTelephone;
    this.tvStartTime = tvStartTime;
    this.tvType = tvType;
    this.rlCertInfo = rlCertInfo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so this call returns the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.mall_activity_shop_details, parent, false);
    // A true flag needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallActivityShopDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that was absent.
    int id;
    // title_bar is looked up first, so a layout missing it reports title_bar regardless of which
    // other ids are also absent.
    missingId: {
      id = R.id.title_bar;
      com.bradafen.ui.title.TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      android.widget.LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_telephone;
      android.widget.TextView tvTelephone = ViewBindings.findChildViewById(rootView, id);
      if (tvTelephone == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      android.widget.TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      android.widget.TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.rl_cert_info;
      android.widget.RelativeLayout rlCertInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCertInfo == null) {
        break missingId;
      }

      // All seven views are non-null here; the cast still fails with ClassCastException if the
      // root is not a LinearLayout.
      return new MallActivityShopDetailsBinding((android.widget.LinearLayout) rootView, titleBar, llParent, tvName, tvTelephone, tvStartTime, tvType, rlCertInfo);
    }
    // getResourceName supplies the readable id name used in the message, for example one ending in
    // id/rl_cert_info when that is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
