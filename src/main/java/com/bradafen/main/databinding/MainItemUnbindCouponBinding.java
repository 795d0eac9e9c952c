/*
 * Gives typed access to the views of the unbound-coupon list item, whose ConstraintLayout root is
 * exposed both through getRoot and as itemBg. Callers get the binding through inflate, which
 * inflates without attaching, adds the root to the parent only when asked, then calls bind. They
 * may also call bind directly on an inflated root. bind resolves fourteen child views by id, one
 * after another, and constructs the binding only when all are found. A missing id stops the
 * lookups at that point and raises a NullPointerException carrying the id's resource name.
 */
package com.bradafen.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradafen.main.R;

public final class MainItemUnbindCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final ConstraintLayout itemBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivUnusableType;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llGiving;

  @NonNull
  public final LinearLayout llReceiveBind;

  @NonNull
  public final TextView tvBindCard;

  @NonNull
  public final TextView tvCardBalance;

  @NonNull
  public final TextView tvCardDes;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvDeleteCard;

  @NonNull
  public final TextView tvGiveCard;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvReceiveBindCard;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private MainItemUnbindCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBg, @NonNull ImageView ivLogo,
      @NonNull ImageView ivUnusableType, @NonNull LinearLayout llBottomBtn,
      @NonNull LinearLayout llGiving, @NonNull LinearLayout llReceiveBind,
      @NonNull TextView tvBindCard, @NonNull TextView tvCardBalance, @NonNull TextView tvCardDes,
      @NonNull TextView tvCardNum, @NonNull TextView tvCardType, @NonNull TextView tvDeleteCard,
      @NonNull TextView tvGiveCard, @NonNull TextView tvGoodsName,
      @NonNull TextView tvReceiveBindCard) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivLogo = ivLogo;
    this.ivUnusableType = ivUnusableType;
    this.llBottomBtn = llBottomBtn;
    this.llGiving = llGiving;
    this.llReceiveBind = llReceiveBind;
    this.tvBindCard = tvBindCard;
    this.tvCardBalance = tvCardBalance;
    this.tvCardDes = tvCardDes;
    this.tvCardNum = tvCardNum;
    this.tvCardType = tvCardType;
    this.tvDeleteCard = tvDeleteCard;
    this.tvGiveCard = tvGiveCard;
    this.tvGoodsName = tvGoodsName;
    this.tvReceiveBindCard = tvReceiveBindCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemUnbindCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach, so the root receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemUnbindCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a parent, if given, only supplies layout params. Attaching is
    // done by hand below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.main_item_unbind_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemUnbindCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so breaking out leaves id pointing at the view
    // that could not be found.
    missingId: {
      // The root is cast without an id check; a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-id exception.
      ConstraintLayout itemBg = (ConstraintLayout) rootView;

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_unusable_type;
      ImageView ivUnusableType = ViewBindings.findChildViewById(rootView, id);
      if (ivUnusableType == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.ll_giving;
      LinearLayout llGiving = ViewBindings.findChildViewById(rootView, id);
      if (llGiving == null) {
        break missingId;
      }

      id = R.id.ll_receive_bind;
      LinearLayout llReceiveBind = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_card;
      TextView tvBindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCard == null) {
        break missingId;
      }

      id = R.id.tv_card_balance;
      TextView tvCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_des;
      TextView tvCardDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDes == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_delete_card;
      TextView tvDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCard == null) {
        break missingId;
      }

      id = R.id.tv_give_card;
      TextView tvGiveCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveCard == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all fourteen ids were found under
      // the root.
      id = R.id.tv_receive_bind_card;
      TextView tvReceiveBindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveBindCard == null) {
        break missingId;
      }

      return new MainItemUnbindCouponBinding((ConstraintLayout) rootView, itemBg, ivLogo,
          ivUnusableType, llBottomBtn, llGiving, llReceiveBind, tvBindCard, tvCardBalance,
          tvCardDes, tvCardNum, tvCardType, tvDeleteCard, tvGiveCard, tvGoodsName,
          tvReceiveBindCard);
    }
    // Example: if ll_giving is missing, iv_logo, iv_unusable_type and ll_bottom_btn pass and id is
    // left at ll_giving. getResourceName then turns it into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
