/*
 * Gives typed access to the eight required children of R.layout.payment_phone_recharge: a top
 * LinearLayout, the phone EdittextWithDelete, hint and error TextViews, the recharge button, a
 * RecyclerView, the TitleBar and a plain status bar View. inflate() builds the layout without
 * attaching, adds the root to parent when asked, and then bind() looks up each id in declaration
 * order. The first missing id ends the lookups with a NullPointerException naming it; otherwise a
 * binding is built around a LinearLayout root.
 */
package com.bradafen.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.payment.R;

/** Binds payment_phone_recharge (written by hand in the generated shape). */
public final class PaymentPhoneRechargeBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout llRechargeTop;

  @NonNull
  public final com.bradafen.ui.edittextwithdelete.EdittextWithDelete paymentPhoneRechargeEt;

  @NonNull
  public final android.widget.TextView paymentPhoneRechargeHinttipTv;

  @NonNull
  public final android.widget.TextView paymentRechargeBtn;

  /**
   * Bound as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView paymentRechargeRecylerview;

  @NonNull
  public final com.bradafen.ui.title.TitleBar paymentTitleBar;

  @NonNull
  public final android.widget.TextView tvErrorTip;

  /**
   * Declared as a plain View, so any view class under viewLoginStatusBar passes the lookup.
   */
  @NonNull
  public final android.view.View viewLoginStatusBar;

  /**
   * Private; bind() is the only caller, and only after every lookup has succeeded.
   */
  private PaymentPhoneRechargeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout llRechargeTop, @NonNull com.bradafen.ui.edittextwithdelete.EdittextWithDelete paymentPhoneRechargeEt, @NonNull android.widget.TextView paymentPhoneRechargeHinttipTv, @NonNull android.widget.TextView paymentRechargeBtn, @NonNull androidx.recyclerview.widget.RecyclerView paymentRechargeRecylerview, @NonNull com.bradafen.ui.title.TitleBar paymentTitleBar, @NonNull android.widget.TextView tvErrorTip, @NonNull android.view.View viewLoginStatusBar) {
    this.rootView = rootView;
    this.llRechargeTop = llRechargeTop;
    this.paymentPhoneRechargeEt = paymentPhoneRechargeEt;
    this.paymentPhoneRechargeHinttipTv = paymentPhoneRechargeHinttipTv;
    this.paymentRechargeBtn = paymentRechargeBtn;
    this.paymentRechargeRecylerview = paymentRechargeRecylerview;
    this.paymentTitleBar = paymentTitleBar;
    this.tvErrorTip = tvErrorTip;
    this.viewLoginStatusBar = viewLoginStatusBar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentPhoneRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets matching LayoutParams; attaching is done below so bind()
    // always gets the root.
    View root = inflater.inflate(R.layout.payment_phone_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentPhoneRechargeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name it.
    int id;
    // Each null lookup breaks out here; completing the block returns the binding.
    missingId: {
      id = R.id.ll_recharge_top;
      android.widget.LinearLayout llRechargeTop = ViewBindings.findChildViewById(rootView, id);
      if (llRechargeTop == null) {
        break missingId;
      }

      id = R.id.payment_phone_recharge_et;
      com.bradafen.ui.edittextwithdelete.EdittextWithDelete paymentPhoneRechargeEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentPhoneRechargeEt == null) {
        break missingId;
      }

      id = R.id.payment_phone_recharge_hinttip_tv;
      android.widget.TextView paymentPhoneRechargeHinttipTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentPhoneRechargeHinttipTv == null) {
        break missingId;
      }

      id = R.id.payment_recharge_btn;
      android.widget.TextView paymentRechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentRechargeBtn == null) {
        break missingId;
      }

      id = R.id.payment_recharge_recylerview;
      androidx.recyclerview.widget.RecyclerView paymentRechargeRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (paymentRechargeRecylerview == null) {
        break missingId;
      }

      id = R.id.payment_titleBar;
      com.bradafen.ui.title.TitleBar paymentTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      android.widget.TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.viewLoginStatusBar;
      android.view.View viewLoginStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginStatusBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; anything else throws
      // ClassCastException.
      return new PaymentPhoneRechargeBinding((android.widget.LinearLayout) rootView, llRechargeTop, paymentPhoneRechargeEt, paymentPhoneRechargeHinttipTv, paymentRechargeBtn, paymentRechargeRecylerview, paymentTitleBar, tvErrorTip, viewLoginStatusBar);
    }
    // getResourceName gives the package:id/name form, for example a name ending in id/tv_error_tip
    // if that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, keeps every public field non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
