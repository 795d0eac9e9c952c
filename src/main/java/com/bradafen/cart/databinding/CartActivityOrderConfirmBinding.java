/*
 * Gives final, typed references to the views of one inflated layout, so callers never look them up
 * themselves. Both inflate overloads end in bind. bind finds each required id under the root in a
 * fixed order, then either builds the object through the private constructor or throws, naming the
 * first id it could not find. A returned instance is therefore complete: every field is set and
 * non-null, and the root is a LinearLayout. Callers reach the views only through these public
 * fields and getRoot.
 */
package com.bradafen.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bradafen.cart.widget.MyCheckBox;
import com.bradafen.ui.title.TitleBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.cart.R;

/** The views of cart_activity_order_confirm by id. */
public final class CartActivityOrderConfirmBinding implements ViewBinding {
  /**
   * Private, and handed out only through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View: bind checks only that something with this id exists, not its class.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Must be a TitleBar in the layout, because bind's typed assignment throws ClassCastException
   * for any other class.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalDiscount;

  @NonNull
  public final TextView tvToPay;

  @NonNull
  public final RelativeLayout rlAddressInfo;

  @NonNull
  public final TextView tvNoAddressTip;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvFirstAddress;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvNamePhone;

  /**
   * Only found here; its adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView goodsRecycler;

  @NonNull
  public final RelativeLayout rlInstalments;

  @NonNull
  public final TextView tvInstalmentsNum;

  @NonNull
  public final TextView tvInstalmentsFlag;

  /**
   * Typed LinearLayout despite sharing the rl prefix of the RelativeLayout fields, so use it by
   * its type.
   */
  @NonNull
  public final LinearLayout rlOrderInfo;

  @NonNull
  public final RelativeLayout rlTotalPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final RelativeLayout rlDeliveryFee;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final RelativeLayout rlCouponInfo;

  @NonNull
  public final ImageView ivCouponGo;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final RelativeLayout rlSingleCard;

  @NonNull
  public final TextView tvSingleCard;

  @NonNull
  public final ImageView ivServiceChargeTip;

  /**
   * Declared as MyCheckBox, so the layout must use that class at this id.
   */
  @NonNull
  public final MyCheckBox cbSingleCard;

  @NonNull
  public final ImageView ivBindSingCard;

  @NonNull
  public final TextView tvSingleCardNum;

  @NonNull
  public final LinearLayout llChoiceSingleCard;

  @NonNull
  public final TextView tvChoiceSingleCardNum;

  @NonNull
  public final TextView tvChoiceSingleCardBalance;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout protocolLl;

  /**
   * A CheckBox, so the view at this id must be CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final TextView tvAgreement;

  private CartActivityOrderConfirmBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBar titleBar, @NonNull RelativeLayout rlParent, @NonNull LinearLayout llBottom, @NonNull TextView tvPriceTitle, @NonNull TextView tvPrice, @NonNull TextView tvTotalDiscount, @NonNull TextView tvToPay, @NonNull RelativeLayout rlAddressInfo, @NonNull TextView tvNoAddressTip, @NonNull LinearLayout llFlag, @NonNull TextView tvFlag, @NonNull TextView tvLabel, @NonNull TextView tvFirstAddress, @NonNull TextView tvDetailAddress, @NonNull TextView tvNamePhone, @NonNull RecyclerView goodsRecycler, @NonNull RelativeLayout rlInstalments, @NonNull TextView tvInstalmentsNum, @NonNull TextView tvInstalmentsFlag, @NonNull LinearLayout rlOrderInfo, @NonNull RelativeLayout rlTotalPrice, @NonNull TextView tvTotalPrice, @NonNull RelativeLayout rlDeliveryFee, @NonNull TextView tvDeliveryFee, @NonNull RelativeLayout rlCouponInfo, @NonNull ImageView ivCouponGo, @NonNull TextView tvCouponInfo, @NonNull RelativeLayout rlSingleCard, @NonNull TextView tvSingleCard, @NonNull ImageView ivServiceChargeTip, @NonNull MyCheckBox cbSingleCard, @NonNull ImageView ivBindSingCard, @NonNull TextView tvSingleCardNum, @NonNull LinearLayout llChoiceSingleCard, @NonNull TextView tvChoiceSingleCardNum, @NonNull TextView tvChoiceSingleCardBalance, @NonNull ImageView ivRight, @NonNull LinearLayout protocolLl, @NonNull CheckBox cbAgree, @NonNull TextView tvAgreement) {
    // Assignments only; no view is configured here.
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.rlParent = rlParent;
    this.llBottom = llBottom;
    this.tvPriceTitle = tvPriceTitle;
    this.tvPrice = tvPrice;
    this.tvTotalDiscount = tvTotalDiscount;
    this.tvToPay = tvToPay;
    this.rlAddressInfo = rlAddressInfo;
    this.tvNoAddressTip = tvNoAddressTip;
    this.llFlag = llFlag;
    this.tvFlag = tvFlag;
    this.tvLabel = tvLabel;
    this.tvFirstAddress = tvFirstAddress;
    this.tvDetailAddress = tvDetailAddress;
    this.tvNamePhone = tvNamePhone;
    this.goodsRecycler = goodsRecycler;
    this.rlInstalments = rlInstalments;
    this.tvInstalmentsNum = tvInstalmentsNum;
    this.tvInstalmentsFlag = tvInstalmentsFlag;
    this.rlOrderInfo = rlOrderInfo;
    this.rlTotalPrice = rlTotalPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.rlDeliveryFee = rlDeliveryFee;
    this.tvDeliveryFee = tvDeliveryFee;
    this.rlCouponInfo = rlCouponInfo;
    this.ivCouponGo = ivCouponGo;
    this.tvCouponInfo = tvCouponInfo;
    this.rlSingleCard = rlSingleCard;
    this.tvSingleCard = tvSingleCard;
    this.ivServiceChargeTip = ivServiceChargeTip;
    this.cbSingleCard = cbSingleCard;
    this.ivBindSingCard = ivBindSingCard;
    this.tvSingleCardNum = tvSingleCardNum;
    this.llChoiceSingleCard = llChoiceSingleCard;
    this.tvChoiceSingleCardNum = tvChoiceSingleCardNum;
    this.tvChoiceSingleCardBalance = tvChoiceSingleCardBalance;
    this.ivRight = ivRight;
    this.protocolLl = protocolLl;
    this.cbAgree = cbAgree;
    this.tvAgreement = tvAgreement;
  }

  /**
   * Returns the same root that bind received, so detaching or re-adding it moves the real view
   * tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView
   * throws NullPointerException.
   */
  @NonNull
  public static CartActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the inflated root rather than
    // parent; parent still supplies LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.cart_activity_order_confirm, parent, false);
    if (attachToParent) {
      // Runs after inflation, so addView uses the LayoutParams the inflater built from parent.
      parent.addView(root);
    }
    // Every path ends in bind, so freshly inflated and existing views are checked the same way.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root, for example one from setContentView; it throws rather than
   * return a partial binding.
   */
  @NonNull
  public static CartActivityOrderConfirmBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    // Each break lands past this labeled block, skipping the constructor and reaching the throw.
    missingId: {
      id = R.id.viewStatusBar;
      // Searches the root's descendants only; a root whose own id is viewStatusBar would not
      // match.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      // null means the id is absent under the root; this check repeats in the same form for each
      // view.
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The typed local makes the class check happen here, during bind, rather than at first use.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rlParent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tvPriceTitle;
      TextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      // Example: if the layout lacks tvPrice, the five lookups before it succeed, id stays
      // R.id.tvPrice, the break skips everything after, and the exception names tvPrice; later ids
      // are never checked.
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalDiscount;
      TextView tvTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tvToPay;
      TextView tvToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvToPay == null) {
        break missingId;
      }

      id = R.id.rlAddressInfo;
      RelativeLayout rlAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressInfo == null) {
        break missingId;
      }

      id = R.id.tvNoAddressTip;
      TextView tvNoAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddressTip == null) {
        break missingId;
      }

      id = R.id.llFlag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstAddress;
      TextView tvFirstAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstAddress == null) {
        break missingId;
      }

      id = R.id.tvDetailAddress;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tvNamePhone;
      TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhone == null) {
        break missingId;
      }

      id = R.id.goodsRecycler;
      // Lookups run in this fixed order, so when several ids are absent only the first in the
      // sequence is reported.
      RecyclerView goodsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodsRecycler == null) {
        break missingId;
      }

      id = R.id.rlInstalments;
      RelativeLayout rlInstalments = ViewBindings.findChildViewById(rootView, id);
      if (rlInstalments == null) {
        break missingId;
      }

      id = R.id.tvInstalmentsNum;
      TextView tvInstalmentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalmentsNum == null) {
        break missingId;
      }

      id = R.id.tvInstalmentsFlag;
      TextView tvInstalmentsFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalmentsFlag == null) {
        break missingId;
      }

      id = R.id.rlOrderInfo;
      LinearLayout rlOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderInfo == null) {
        break missingId;
      }

      id = R.id.rlTotalPrice;
      RelativeLayout rlTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.rlDeliveryFee;
      RelativeLayout rlDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (rlDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tvDeliveryFee;
      TextView tvDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.rlCouponInfo;
      RelativeLayout rlCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponInfo == null) {
        break missingId;
      }

      id = R.id.ivCouponGo;
      ImageView ivCouponGo = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponGo == null) {
        break missingId;
      }

      id = R.id.tvCouponInfo;
      TextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.rlSingleCard;
      RelativeLayout rlSingleCard = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleCard == null) {
        break missingId;
      }

      id = R.id.tvSingleCard;
      TextView tvSingleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCard == null) {
        break missingId;
      }

      id = R.id.ivServiceChargeTip;
      ImageView ivServiceChargeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceChargeTip == null) {
        break missingId;
      }

      id = R.id.cbSingleCard;
      // The MyCheckBox-typed local fails with ClassCastException here if the layout holds another
      // class at this id.
      MyCheckBox cbSingleCard = ViewBindings.findChildViewById(rootView, id);
      if (cbSingleCard == null) {
        break missingId;
      }

      id = R.id.ivBindSingCard;
      ImageView ivBindSingCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBindSingCard == null) {
        break missingId;
      }

      id = R.id.tvSingleCardNum;
      TextView tvSingleCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCardNum == null) {
        break missingId;
      }

      id = R.id.llChoiceSingleCard;
      LinearLayout llChoiceSingleCard = ViewBindings.findChildViewById(rootView, id);
      if (llChoiceSingleCard == null) {
        break missingId;
      }

      id = R.id.tvChoiceSingleCardNum;
      TextView tvChoiceSingleCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceSingleCardNum == null) {
        break missingId;
      }

      id = R.id.tvChoiceSingleCardBalance;
      TextView tvChoiceSingleCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceSingleCardBalance == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.protocolLl;
      LinearLayout protocolLl = ViewBindings.findChildViewById(rootView, id);
      if (protocolLl == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      // Last lookup; reaching the return below means every required id was found.
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // The root's type is checked only here: a root that is not a LinearLayout throws
      // ClassCastException even when every child id exists.
      return new CartActivityOrderConfirmBinding((LinearLayout) rootView, viewStatusBar, titleBar, rlParent, llBottom, tvPriceTitle, tvPrice, tvTotalDiscount, tvToPay, rlAddressInfo, tvNoAddressTip, llFlag, tvFlag, tvLabel, tvFirstAddress, tvDetailAddress, tvNamePhone, goodsRecycler, rlInstalments, tvInstalmentsNum, tvInstalmentsFlag, rlOrderInfo, rlTotalPrice, tvTotalPrice, rlDeliveryFee, tvDeliveryFee, rlCouponInfo, ivCouponGo, tvCouponInfo, rlSingleCard, tvSingleCard, ivServiceChargeTip, cbSingleCard, ivBindSingCard, tvSingleCardNum, llChoiceSingleCard, tvChoiceSingleCardNum, tvChoiceSingleCardBalance, ivRight, protocolLl, cbAgree, tvAgreement);
    }
    // getResourceName yields the full package:id/name form, and throws Resources.NotFoundException
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, with the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
