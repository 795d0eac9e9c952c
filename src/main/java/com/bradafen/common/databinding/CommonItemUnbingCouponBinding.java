/*
 * Holds typed references to the nine views of the common_item_unbing_coupon layout under its
 * LinearLayout root, including a LinearLayout for ll_bottom_btn and a plain View for tv_line.
 * inflate creates the view and hands it to bind. bind looks up each id in declaration order and
 * throws at the first absent one, so no field of a built instance is null.
 */
package com.bradafen.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.common.R;

public final class CommonItemUnbingCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonVoucherTag;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final TextView tvBindCard;

  @NonNull
  public final TextView tvCardBalance;

  @NonNull
  public final TextView tvCardBalanceTitle;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvCouponDate;

  /**
   * tvLine is typed as a plain View, so any view carrying tv_line binds and only View methods are
   * available on it.
   */
  @NonNull
  public final View tvLine;

  private CommonItemUnbingCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView commonVoucherTag, @NonNull LinearLayout llBottomBtn, @NonNull TextView tvBindCard, @NonNull TextView tvCardBalance, @NonNull TextView tvCardBalanceTitle, @NonNull TextView tvCardNum, @NonNull TextView tvCardType, @NonNull TextView tvCouponDate, @NonNull View tvLine) {
    this.rootView = rootView;
    this.commonVoucherTag = commonVoucherTag;
    this.llBottomBtn = llBottomBtn;
    this.tvBindCard = tvBindCard;
    this.tvCardBalance = tvCardBalance;
    this.tvCardBalanceTitle = tvCardBalanceTitle;
    this.tvCardNum = tvCardNum;
    this.tvCardType = tvCardType;
    this.tvCouponDate = tvCouponDate;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static CommonItemUnbingCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemUnbingCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. The explicit addView afterwards is the only
    // attachment, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.common_item_unbing_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemUnbingCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search, so a break leaves id naming the first missing view.
    // For example, with common_voucher_tag present but ll_bottom_btn absent, the seven later ids
    // are never searched and the error names ll_bottom_btn.
    missingId: {
      id = R.id.common_voucher_tag;
      TextView commonVoucherTag = ViewBindings.findChildViewById(rootView, id);
      if (commonVoucherTag == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBtn == null) {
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

      id = R.id.tv_card_balance_title;
      TextView tvCardBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalanceTitle == null) {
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

      id = R.id.tv_coupon_date;
      TextView tvCouponDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDate == null) {
        break missingId;
      }

      id = R.id.tv_line;
      View tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // Reaching this line means all nine views were found. The root is then cast to LinearLayout.
      return new CommonItemUnbingCouponBinding((LinearLayout) rootView, commonVoucherTag, llBottomBtn, tvBindCard, tvCardBalance, tvCardBalanceTitle, tvCardNum, tvCardType, tvCouponDate, tvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the missing view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
