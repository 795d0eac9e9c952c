/*
 * Holds typed references to the views the order detail layout needs, so screen code reads fields
 * instead of calling findViewById. Both inflate overloads inflate
 * R.layout.user_activity_order_detial and hand the root to bind; bind can also be called directly
 * on a root inflated elsewhere. bind looks up each required id in a fixed order and fails on the
 * first one that is absent. Otherwise it passes all found views to the private constructor, which
 * stores them in final fields. The included recommend-title section is held as its own nested
 * binding rather than as a view, and the root RelativeLayout is exposed both through getRoot and
 * as rlParent.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding;
import com.bradafen.ui.tagflow.FlowLayout;
import com.bradafen.user.R;

/**
 * Every field is final and set once, and instances come only from inflate or bind. bind passes the
 * constructor only views it has already checked against null.
 */
public final class UserActivityOrderDetialBinding implements ViewBinding {
  /**
   * The inflated root, kept private and read through getRoot; it is the same object as rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivOrderStatusImg;

  @NonNull
  public final ImageView ivServiceChargeTip;

  @NonNull
  public final LinearLayout llFlag;

  @NonNull
  public final LinearLayout llOrderInfo;

  /**
   * A nested binding for the included recommend-title layout, not a view; reach that section's
   * views through this object's own fields.
   */
  @NonNull
  public final CommonRecommendTitleLayoutBinding llRecommendTip;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final NestedScrollView nestscrollview;

  @NonNull
  public final RecyclerView recyclerviewOrderGoods;

  @NonNull
  public final RecyclerView recyclerviewRecommed;

  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final RelativeLayout rlAddressInfo;

  @NonNull
  public final RelativeLayout rlCouponDiscount;

  @NonNull
  public final RelativeLayout rlIntegralDiscount;

  /**
   * The type follows the class bind casts to, not the name prefix: the view with id
   * rl_operation_order must be a FlowLayout, and likewise rlOrderPriceInfo must be a LinearLayout,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout rlOperationOrder;

  @NonNull
  public final LinearLayout rlOrderPriceInfo;

  /**
   * Not a separate lookup: bind sets this to rootView cast to RelativeLayout, so this field and
   * getRoot return one object.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlServiceCharge;

  @NonNull
  public final RelativeLayout rlSingleCardDiscount;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final TextView tvCouponDiscount;

  @NonNull
  public final TextView tvCreatTimeTip;

  @NonNull
  public final TextView tvCreatTimeValue;

  @NonNull
  public final TextView tvDeliveryPrice;

  @NonNull
  public final TextView tvDetailAddress;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvInvoice;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvModifyAddress;

  @NonNull
  public final TextView tvModifyAddressButtom;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final TextView tvOrderCancel;

  @NonNull
  public final TextView tvOrderCloseTime;

  @NonNull
  public final TextView tvOrderDelete;

  @NonNull
  public final TextView tvOrderNumCopy;

  @NonNull
  public final TextView tvOrderNumTip;

  @NonNull
  public final TextView tvOrderNumValue;

  @NonNull
  public final TextView tvOrderStatusTitle;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvServiceChargeTitle;

  @NonNull
  public final TextView tvSingleCardDiscount;

  @NonNull
  public final TextView tvToPayment;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Declared as plain View, so the layout may use any view class for viewStatusBar without bind
   * failing.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Private so that instances come only from bind. Arguments are positional and most are TextView,
   * so moving a parameter here without moving the matching argument in bind still compiles but
   * wires views to the wrong fields.
   */
  private UserActivityOrderDetialBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivOrderStatusImg,
      @NonNull ImageView ivServiceChargeTip, @NonNull LinearLayout llFlag,
      @NonNull LinearLayout llOrderInfo, @NonNull CommonRecommendTitleLayoutBinding llRecommendTip,
      @NonNull RelativeLayout llTitle, @NonNull NestedScrollView nestscrollview,
      @NonNull RecyclerView recyclerviewOrderGoods, @NonNull RecyclerView recyclerviewRecommed,
      @NonNull SmartRefreshLayout refreshlayout, @NonNull RelativeLayout rlAddressInfo,
      @NonNull RelativeLayout rlCouponDiscount, @NonNull RelativeLayout rlIntegralDiscount,
      @NonNull FlowLayout rlOperationOrder, @NonNull LinearLayout rlOrderPriceInfo,
      @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlServiceCharge,
      @NonNull RelativeLayout rlSingleCardDiscount, @NonNull TextView tvAdress,
      @NonNull TextView tvCouponDiscount, @NonNull TextView tvCreatTimeTip,
      @NonNull TextView tvCreatTimeValue, @NonNull TextView tvDeliveryPrice,
      @NonNull TextView tvDetailAddress, @NonNull TextView tvFlag, @NonNull TextView tvIntegral,
      @NonNull TextView tvInvoice, @NonNull TextView tvLabel, @NonNull TextView tvModifyAddress,
      @NonNull TextView tvModifyAddressButtom, @NonNull TextView tvNamePhone,
      @NonNull TextView tvOrderCancel, @NonNull TextView tvOrderCloseTime,
      @NonNull TextView tvOrderDelete, @NonNull TextView tvOrderNumCopy,
      @NonNull TextView tvOrderNumTip, @NonNull TextView tvOrderNumValue,
      @NonNull TextView tvOrderStatusTitle, @NonNull TextView tvRealPrice,
      @NonNull TextView tvServiceCharge, @NonNull TextView tvServiceChargeTitle,
      @NonNull TextView tvSingleCardDiscount, @NonNull TextView tvToPayment,
      @NonNull TextView tvTotalPrice, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivOrderStatusImg = ivOrderStatusImg;
    this.ivServiceChargeTip = ivServiceChargeTip;
    this.llFlag = llFlag;
    this.llOrderInfo = llOrderInfo;
    this.llRecommendTip = llRecommendTip;
    this.llTitle = llTitle;
    this.nestscrollview = nestscrollview;
    this.recyclerviewOrderGoods = recyclerviewOrderGoods;
    this.recyclerviewRecommed = recyclerviewRecommed;
    this.refreshlayout = refreshlayout;
    this.rlAddressInfo = rlAddressInfo;
    this.rlCouponDiscount = rlCouponDiscount;
    this.rlIntegralDiscount = rlIntegralDiscount;
    this.rlOperationOrder = rlOperationOrder;
    this.rlOrderPriceInfo = rlOrderPriceInfo;
    this.rlParent = rlParent;
    this.rlServiceCharge = rlServiceCharge;
    this.rlSingleCardDiscount = rlSingleCardDiscount;
    this.tvAdress = tvAdress;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCreatTimeTip = tvCreatTimeTip;
    this.tvCreatTimeValue = tvCreatTimeValue;
    this.tvDeliveryPrice = tvDeliveryPrice;
    this.tvDetailAddress = tvDetailAddress;
    this.tvFlag = tvFlag;
    this.tvIntegral = tvIntegral;
    this.tvInvoice = tvInvoice;
    this.tvLabel = tvLabel;
    this.tvModifyAddress = tvModifyAddress;
    this.tvModifyAddressButtom = tvModifyAddressButtom;
    this.tvNamePhone = tvNamePhone;
    this.tvOrderCancel = tvOrderCancel;
    this.tvOrderCloseTime = tvOrderCloseTime;
    this.tvOrderDelete = tvOrderDelete;
    this.tvOrderNumCopy = tvOrderNumCopy;
    this.tvOrderNumTip = tvOrderNumTip;
    this.tvOrderNumValue = tvOrderNumValue;
    this.tvOrderStatusTitle = tvOrderStatusTitle;
    this.tvRealPrice = tvRealPrice;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeTitle = tvServiceChargeTitle;
    this.tvSingleCardDiscount = tvSingleCardDiscount;
    this.tvToPayment = tvToPayment;
    this.tvTotalPrice = tvTotalPrice;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the view that callers add to the window or to a parent, for example with
   * setContentView; every field view sits inside it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add getRoot() somewhere.
   */
  @NonNull
  public static UserActivityOrderDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; when
   * false, parent may be null and serves only to build layout params.
   */
  @NonNull
  public static UserActivityOrderDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater builds the root's layout params from it, but
    // attaching is done separately. Inflating with attachToRoot true would return the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.user_activity_order_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so when a search returns null the break leaves id
   * naming exactly that view, and views later in the order are never looked up. For example, if
   * tv_label is absent, every lookup through tv_invoice succeeds and id is R.id.tv_label at the
   * break. The exception then names tv_label even if later ids are also absent.
   */
  @NonNull
  public static UserActivityOrderDetialBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every break leaves this block and skips the constructor call, falling through to the
    // exception below; the block only ends normally by returning. The label shares its name with
    // the String local below, which Java allows because labels and variables live in separate
    // namespaces.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches inside rootView's children rather than matching rootView
      // itself. The result is cast to the declared type at assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_order_status_img;
      ImageView ivOrderStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusImg == null) {
        break missingId;
      }

      id = R.id.iv_service_charge_tip;
      ImageView ivServiceChargeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceChargeTip == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.ll_order_info;
      LinearLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_recommend_tip;
      // Fetched as plain View because it is the root of an included layout; the next step wraps
      // it.
      View llRecommendTip = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTip == null) {
        break missingId;
      }
      // Hands the included view to the other layout's own bind, which handles that layout's views.
      // This runs only after the null check above, so that bind is never given null.
      CommonRecommendTitleLayoutBinding binding_llRecommendTip = CommonRecommendTitleLayoutBinding.bind(llRecommendTip);

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nestscrollview;
      NestedScrollView nestscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestscrollview == null) {
        break missingId;
      }

      id = R.id.recyclerview_order_goods;
      RecyclerView recyclerviewOrderGoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOrderGoods == null) {
        break missingId;
      }

      id = R.id.recyclerview_recommed;
      RecyclerView recyclerviewRecommed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecommed == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.rl_address_info;
      RelativeLayout rlAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressInfo == null) {
        break missingId;
      }

      id = R.id.rl_coupon_discount;
      RelativeLayout rlCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponDiscount == null) {
        break missingId;
      }

      id = R.id.rl_integral_discount;
      RelativeLayout rlIntegralDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlIntegralDiscount == null) {
        break missingId;
      }

      id = R.id.rl_operation_order;
      FlowLayout rlOperationOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOperationOrder == null) {
        break missingId;
      }

      id = R.id.rl_order_price_info;
      LinearLayout rlOrderPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderPriceInfo == null) {
        break missingId;
      }

      // Taken from rootView instead of looked up, and there is no null check; if the root is not a
      // RelativeLayout, this cast throws ClassCastException.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_service_charge;
      RelativeLayout rlServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceCharge == null) {
        break missingId;
      }

      id = R.id.rl_single_card_discount;
      RelativeLayout rlSingleCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleCardDiscount == null) {
        break missingId;
      }

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_creat_time_tip;
      TextView tvCreatTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_creat_time_value;
      TextView tvCreatTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_delivery_price;
      TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      TextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_modify_address;
      TextView tvModifyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyAddress == null) {
        break missingId;
      }

      id = R.id.tv_modify_address_buttom;
      TextView tvModifyAddressButtom = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyAddressButtom == null) {
        break missingId;
      }

      id = R.id.tv_name_phone;
      TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhone == null) {
        break missingId;
      }

      id = R.id.tv_order_cancel;
      TextView tvOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancel == null) {
        break missingId;
      }

      id = R.id.tv_order_close_time;
      TextView tvOrderCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCloseTime == null) {
        break missingId;
      }

      id = R.id.tv_order_delete;
      TextView tvOrderDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDelete == null) {
        break missingId;
      }

      id = R.id.tv_order_num_copy;
      TextView tvOrderNumCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumCopy == null) {
        break missingId;
      }

      id = R.id.tv_order_num_tip;
      TextView tvOrderNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTip == null) {
        break missingId;
      }

      id = R.id.tv_order_num_value;
      TextView tvOrderNumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumValue == null) {
        break missingId;
      }

      id = R.id.tv_order_status_title;
      TextView tvOrderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_service_charge_title;
      TextView tvServiceChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_single_card_discount;
      TextView tvSingleCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCardDiscount == null) {
        break missingId;
      }

      id = R.id.tv_to_payment;
      TextView tvToPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvToPayment == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      // Last lookup: getting past this check means every required view was found.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, and the arguments follow the
      // constructor's parameter order one for one.
      return new UserActivityOrderDetialBinding((RelativeLayout) rootView, ivBack, ivOrderStatusImg,
          ivServiceChargeTip, llFlag, llOrderInfo, binding_llRecommendTip, llTitle, nestscrollview,
          recyclerviewOrderGoods, recyclerviewRecommed, refreshlayout, rlAddressInfo,
          rlCouponDiscount, rlIntegralDiscount, rlOperationOrder, rlOrderPriceInfo, rlParent,
          rlServiceCharge, rlSingleCardDiscount, tvAdress, tvCouponDiscount, tvCreatTimeTip,
          tvCreatTimeValue, tvDeliveryPrice, tvDetailAddress, tvFlag, tvIntegral, tvInvoice,
          tvLabel, tvModifyAddress, tvModifyAddressButtom, tvNamePhone, tvOrderCancel,
          tvOrderCloseTime, tvOrderDelete, tvOrderNumCopy, tvOrderNumTip, tvOrderNumValue,
          tvOrderStatusTitle, tvRealPrice, tvServiceCharge, tvServiceChargeTitle,
          tvSingleCardDiscount, tvToPayment, tvTotalPrice, viewStatusBar);
    }
    // getResourceName returns the full name in package:type/entry form, so the message shows the
    // id as written in the layout, for example ending in id/tv_label, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id reaches the caller of bind or inflate as an unchecked
    // NullPointerException; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
