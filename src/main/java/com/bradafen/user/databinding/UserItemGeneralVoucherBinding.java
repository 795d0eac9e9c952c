/*
 * Binds one voucher list item: a FrameLayout root with ten required children, namely eight
 * TextViews, an ImageView whose ID marks it as a state icon, and a RelativeLayout item container.
 * inflate loads the item layout and passes its root to bind. bind looks the children up one by one
 * in field order and builds the binding only when all ten were found. Passing a parent with
 * attachToParent false gives the root layout parameters from that parent while leaving it
 * detached.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.user.R;

public final class UserItemGeneralVoucherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView voucherCanUseBalanceTv;

  @NonNull
  public final TextView voucherCanUseBindTv;

  @NonNull
  public final TextView voucherCanUseCardNumTv;

  @NonNull
  public final TextView voucherCanUseDateTv;

  @NonNull
  public final ImageView voucherCanUseStateIv;

  @NonNull
  public final TextView voucherCanUseTitleTv;

  @NonNull
  public final TextView voucherCanUseTypeTv;

  /**
   * voucherItemLayout is a child found by ID, distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout voucherItemLayout;

  @NonNull
  public final TextView voucherTag;

  @NonNull
  public final TextView tvGiveCard;

  private UserItemGeneralVoucherBinding(@NonNull FrameLayout rootView, @NonNull TextView voucherCanUseBalanceTv, @NonNull TextView voucherCanUseBindTv, @NonNull TextView voucherCanUseCardNumTv, @NonNull TextView voucherCanUseDateTv, @NonNull ImageView voucherCanUseStateIv, @NonNull TextView voucherCanUseTitleTv, @NonNull TextView voucherCanUseTypeTv, @NonNull RelativeLayout voucherItemLayout, @NonNull TextView voucherTag, @NonNull TextView tvGiveCard) {
    this.rootView = rootView;
    this.voucherCanUseBalanceTv = voucherCanUseBalanceTv;
    this.voucherCanUseBindTv = voucherCanUseBindTv;
    this.voucherCanUseCardNumTv = voucherCanUseCardNumTv;
    this.voucherCanUseDateTv = voucherCanUseDateTv;
    this.voucherCanUseStateIv = voucherCanUseStateIv;
    this.voucherCanUseTitleTv = voucherCanUseTitleTv;
    this.voucherCanUseTypeTv = voucherCanUseTypeTv;
    this.voucherItemLayout = voucherItemLayout;
    this.voucherTag = voucherTag;
    this.tvGiveCard = tvGiveCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemGeneralVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemGeneralVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_item_general_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemGeneralVoucherBinding bind(@NonNull View rootView) {
    // id doubles as the cursor for error reporting: it always holds the ID of the lookup just
    // attempted, so after a break it names the failing view. For example, if the first three
    // lookups succeed and the fourth returns null, it holds voucher_can_use_date_tv.
    int id;
    missingId: {
      id = R.id.voucher_can_use_balance_tv;
      // Each lookup walks the root's descendants from the start, so one bind call performs ten
      // separate searches. Holding on to the returned binding avoids repeating them for the same
      // view.
      TextView voucherCanUseBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherCanUseBalanceTv == null) {
        break missingId;
      }

      id = R.id.voucher_can_use_bind_tv;
      TextView voucherCanUseBindTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherCanUseBindTv == null) {
        break missingId;
      }

      id = R.id.voucher_can_use_card_num_tv;
      TextView voucherCanUseCardNumTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherCanUseCardNumTv == null) {
        break missingId;
      }

      id = R.id.voucher_can_use_date_tv;
      TextView voucherCanUseDateTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherCanUseDateTv == null) {
        break missingId;
      }

      id = R.id.voucher_can_use_state_iv;
      ImageView voucherCanUseStateIv = ViewBindings.findChildViewById(rootView, id);
      if (voucherCanUseStateIv == null) {
        break missingId;
      }

      id = R.id.voucher_can_use_title_tv;
      TextView voucherCanUseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherCanUseTitleTv == null) {
        break missingId;
      }

      id = R.id.voucher_can_use_type_tv;
      TextView voucherCanUseTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherCanUseTypeTv == null) {
        break missingId;
      }

      id = R.id.voucher_item_layout;
      RelativeLayout voucherItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemLayout == null) {
        break missingId;
      }

      id = R.id.voucher_tag;
      TextView voucherTag = ViewBindings.findChildViewById(rootView, id);
      if (voucherTag == null) {
        break missingId;
      }

      // tv_give_card is looked up last, so its absence is reported only if all nine earlier views
      // exist.
      id = R.id.tv_give_card;
      TextView tvGiveCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveCard == null) {
        break missingId;
      }

      // Most arguments are TextViews, so the compiler cannot catch two of them being swapped. Keep
      // this order in step with the constructor's parameter list.
      return new UserItemGeneralVoucherBinding((FrameLayout) rootView, voucherCanUseBalanceTv, voucherCanUseBindTv, voucherCanUseCardNumTv, voucherCanUseDateTv, voucherCanUseStateIv, voucherCanUseTitleTv, voucherCanUseTypeTv, voucherItemLayout, voucherTag, tvGiveCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example one ending in id/voucher_tag, rather than
    // the raw integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
