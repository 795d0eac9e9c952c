/*
 * Holds typed references to the views of the user_activity_add_coupon_success layout, including
 * the TitleBar and the status-bar view. inflate builds the layout and passes its root to bind.
 * bind looks up eight required children by ID in declaration order and returns a binding only when
 * all of them are present. Otherwise it throws with the name of the first missing ID. The root is
 * cast to RelativeLayout, which is what getRoot returns.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.ui.title.TitleBar;
import com.bradafen.user.R;

public final class UserActivityAddCouponSuccessBinding implements ViewBinding {
  /**
   * The inflated root; every other field is a descendant found from it in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addCouponSuccessCancelTv;

  @NonNull
  public final TextView addCouponSuccessTopicTv;

  @NonNull
  public final ImageView ivAddCouponSuccess;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBingSuccess;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final View viewStatusBar;

  private UserActivityAddCouponSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addCouponSuccessCancelTv, @NonNull TextView addCouponSuccessTopicTv,
      @NonNull ImageView ivAddCouponSuccess, @NonNull LinearLayout llOperation,
      @NonNull TitleBar titleBar, @NonNull TextView tvBingSuccess, @NonNull TextView tvService,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.addCouponSuccessCancelTv = addCouponSuccessCancelTv;
    this.addCouponSuccessTopicTv = addCouponSuccessTopicTv;
    this.ivAddCouponSuccess = ivAddCouponSuccess;
    this.llOperation = llOperation;
    this.titleBar = titleBar;
    this.tvBingSuccess = tvBingSuccess;
    this.tvService = tvService;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityAddCouponSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityAddCouponSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added afterwards with
    // addView, which needs a non-null parent. The parent is still passed so its layout params
    // apply to the root.
    View root = inflater.inflate(R.layout.user_activity_add_coupon_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityAddCouponSuccessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call, so id
    // still names the view that was missing. For instance, if titleBar is absent, the first four
    // lookups succeed and id is R.id.titleBar at the throw.
    missingId: {
      id = R.id.add_coupon_success_cancel_tv;
      TextView addCouponSuccessCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (addCouponSuccessCancelTv == null) {
        break missingId;
      }

      id = R.id.add_coupon_success_topic_tv;
      TextView addCouponSuccessTopicTv = ViewBindings.findChildViewById(rootView, id);
      if (addCouponSuccessTopicTv == null) {
        break missingId;
      }

      id = R.id.iv_add_coupon_success;
      ImageView ivAddCouponSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCouponSuccess == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bing_success;
      TextView tvBingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvBingSuccess == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root view to be a
      // RelativeLayout, or it throws ClassCastException.
      return new UserActivityAddCouponSuccessBinding((RelativeLayout) rootView,
          addCouponSuccessCancelTv, addCouponSuccessTopicTv, ivAddCouponSuccess, llOperation,
          titleBar, tvBingSuccess, tvService, viewStatusBar);
    }
    // Converts the numeric ID into its resource name so the exception reports which required view
    // is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
