/*
 * Holds typed references to the views of R.layout.payment_add_bank so screens read them as fields
 * instead of looking them up. inflate() builds the layout and hands its root to bind(), which
 * searches the root's descendants for 17 required ids in a fixed order. The csl_agreement include
 * is wrapped in its own CommonLayoutAgreementBinding. The first id that is not found stops the
 * search, and bind() throws a NullPointerException naming that resource, so an instance exists
 * only when every field was found; the root must be a LinearLayout.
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

/** Binds payment_add_bank (written by hand in the generated shape). */
public final class PaymentAddBankBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot(), which ViewBinding requires.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout creditInfoLl;

  /**
   * Not a view but a nested binding over the included agreement layout, so its children are
   * reached as cslAgreement's own fields.
   */
  @NonNull
  public final com.bradafen.common.databinding.CommonLayoutAgreementBinding cslAgreement;

  @NonNull
  public final android.widget.TextView paymentAddbankBtn;

  @NonNull
  public final android.widget.TextView paymentAddbankCardCVV2Et;

  @NonNull
  public final android.widget.TextView paymentAddbankCardExpireeEt;

  @NonNull
  public final android.widget.LinearLayout paymentAddbankCardExpireeLl;

  @NonNull
  public final android.widget.TextView paymentAddbankCardPhoneEt;

  @NonNull
  public final android.widget.TextView paymentAddbankCardnameEt;

  @NonNull
  public final android.widget.LinearLayout paymentAddbankCardnameLl;

  /**
   * The only entry field declared as EdittextWithDelete; the other fields ending in Et are typed
   * TextView, so their text is read through the TextView API.
   */
  @NonNull
  public final com.bradafen.ui.edittextwithdelete.EdittextWithDelete paymentAddbankCardnoEt;

  @NonNull
  public final android.widget.TextView paymentAddbankCardsmsEt;

  @NonNull
  public final android.widget.TextView paymentAddbankCardtypeEt;

  @NonNull
  public final android.widget.LinearLayout paymentAddbankCardtypeLl;

  @NonNull
  public final android.widget.TextView paymentAddbankIdnoEt;

  @NonNull
  public final android.widget.TextView paymentAddbankNameEt;

  @NonNull
  public final com.bradafen.common.view.CodeCountTextView paymentAddbankSendsmsTv;

  @NonNull
  public final com.bradafen.ui.title.TitleBar paymentTitleBar;

  private PaymentAddBankBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout creditInfoLl, @NonNull com.bradafen.common.databinding.CommonLayoutAgreementBinding cslAgreement, @NonNull android.widget.TextView paymentAddbankBtn, @NonNull android.widget.TextView paymentAddbankCardCVV2Et, @NonNull android.widget.TextView paymentAddbankCardExpireeEt, @NonNull android.widget.LinearLayout paymentAddbankCardExpireeLl, @NonNull android.widget.TextView paymentAddbankCardPhoneEt, @NonNull android.widget.TextView paymentAddbankCardnameEt, @NonNull android.widget.LinearLayout paymentAddbankCardnameLl, @NonNull com.bradafen.ui.edittextwithdelete.EdittextWithDelete paymentAddbankCardnoEt, @NonNull android.widget.TextView paymentAddbankCardsmsEt, @NonNull android.widget.TextView paymentAddbankCardtypeEt, @NonNull android.widget.LinearLayout paymentAddbankCardtypeLl, @NonNull android.widget.TextView paymentAddbankIdnoEt, @NonNull android.widget.TextView paymentAddbankNameEt, @NonNull com.bradafen.common.view.CodeCountTextView paymentAddbankSendsmsTv, @NonNull com.bradafen.ui.title.TitleBar paymentTitleBar) {
    this.rootView = rootView;
    this.creditInfoLl = creditInfoLl;
    this.cslAgreement = cslAgreement;
    this.paymentAddbankBtn = paymentAddbankBtn;
    this.paymentAddbankCardCVV2Et = paymentAddbankCardCVV2Et;
    this.paymentAddbankCardExpireeEt = paymentAddbankCardExpireeEt;
    this.paymentAddbankCardExpireeLl = paymentAddbankCardExpireeLl;
    this.paymentAddbankCardPhoneEt = paymentAddbankCardPhoneEt;
    this.paymentAddbankCardnameEt = paymentAddbankCardnameEt;
    this.paymentAddbankCardnameLl = paymentAddbankCardnameLl;
    this.paymentAddbankCardnoEt = paymentAddbankCardnoEt;
    this.paymentAddbankCardsmsEt = paymentAddbankCardsmsEt;
    this.paymentAddbankCardtypeEt = paymentAddbankCardtypeEt;
    this.paymentAddbankCardtypeLl = paymentAddbankCardtypeLl;
    this.paymentAddbankIdnoEt = paymentAddbankIdnoEt;
    this.paymentAddbankNameEt = paymentAddbankNameEt;
    this.paymentAddbankSendsmsTv = paymentAddbankSendsmsTv;
    this.paymentTitleBar = paymentTitleBar;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes are not turned into LayoutParams until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static PaymentAddBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAddBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root and not parent. Parent is still used to build the root's LayoutParams, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.payment_add_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAddBankBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was missing.
    int id;
    // Labelled block: any failed lookup breaks to the error path below, and reaching the return
    // means every view was found.
    missingId: {
      id = R.id.credit_info_ll;
      // findChildViewById searches the descendants of rootView; a view with this id but another
      // class fails at the assignment with a ClassCastException.
      android.widget.LinearLayout creditInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoLl == null) {
        break missingId;
      }

      id = R.id.csl_agreement;
      // Looked up as a plain View because it is the root of an included layout; the next line
      // wraps it in a binding.
      View cslAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (cslAgreementView == null) {
        break missingId;
      }
      // Binds the included layout's root as a separate binding, in the middle of this lookup
      // sequence.
      com.bradafen.common.databinding.CommonLayoutAgreementBinding cslAgreement = com.bradafen.common.databinding.CommonLayoutAgreementBinding.bind(cslAgreementView);

      id = R.id.payment_addbank_btn;
      android.widget.TextView paymentAddbankBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankBtn == null) {
        break missingId;
      }

      id = R.id.payment_addbank_card_CVV2_et;
      android.widget.TextView paymentAddbankCardCVV2Et = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardCVV2Et == null) {
        break missingId;
      }

      id = R.id.payment_addbank_card_expiree_et;
      android.widget.TextView paymentAddbankCardExpireeEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardExpireeEt == null) {
        break missingId;
      }

      id = R.id.payment_addbank_card_expiree_ll;
      android.widget.LinearLayout paymentAddbankCardExpireeLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardExpireeLl == null) {
        break missingId;
      }

      id = R.id.payment_addbank_card_phone_et;
      android.widget.TextView paymentAddbankCardPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardPhoneEt == null) {
        break missingId;
      }

      id = R.id.payment_addbank_cardname_et;
      android.widget.TextView paymentAddbankCardnameEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardnameEt == null) {
        break missingId;
      }

      id = R.id.payment_addbank_cardname_ll;
      android.widget.LinearLayout paymentAddbankCardnameLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardnameLl == null) {
        break missingId;
      }

      id = R.id.payment_addbank_cardno_et;
      com.bradafen.ui.edittextwithdelete.EdittextWithDelete paymentAddbankCardnoEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardnoEt == null) {
        break missingId;
      }

      id = R.id.payment_addbank_cardsms_et;
      android.widget.TextView paymentAddbankCardsmsEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardsmsEt == null) {
        break missingId;
      }

      id = R.id.payment_addbank_cardtype_et;
      android.widget.TextView paymentAddbankCardtypeEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardtypeEt == null) {
        break missingId;
      }

      id = R.id.payment_addbank_cardtype_ll;
      android.widget.LinearLayout paymentAddbankCardtypeLl = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankCardtypeLl == null) {
        break missingId;
      }

      id = R.id.payment_addbank_idno_et;
      android.widget.TextView paymentAddbankIdnoEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankIdnoEt == null) {
        break missingId;
      }

      id = R.id.payment_addbank_name_et;
      android.widget.TextView paymentAddbankNameEt = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankNameEt == null) {
        break missingId;
      }

      id = R.id.payment_addbank_sendsms_tv;
      com.bradafen.common.view.CodeCountTextView paymentAddbankSendsmsTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentAddbankSendsmsTv == null) {
        break missingId;
      }

      id = R.id.payment_titleBar;
      com.bradafen.ui.title.TitleBar paymentTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException here
      // even after all lookups pass.
      return new PaymentAddBankBinding((android.widget.LinearLayout) rootView, creditInfoLl, cslAgreement, paymentAddbankBtn, paymentAddbankCardCVV2Et, paymentAddbankCardExpireeEt, paymentAddbankCardExpireeLl, paymentAddbankCardPhoneEt, paymentAddbankCardnameEt, paymentAddbankCardnameLl, paymentAddbankCardnoEt, paymentAddbankCardsmsEt, paymentAddbankCardtypeEt, paymentAddbankCardtypeLl, paymentAddbankIdnoEt, paymentAddbankNameEt, paymentAddbankSendsmsTv, paymentTitleBar);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, for the message;
    // a layout lacking payment_addbank_btn gives a name ending in id/payment_addbank_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers need no null checks, but the screen fails at
    // bind time if the layout loses a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
