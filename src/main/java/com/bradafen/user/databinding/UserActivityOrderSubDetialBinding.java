/*
 * Wraps the user_activity_order_sub_detial layout, whose root must be a RelativeLayout, in an
 * object with one final reference per named view, plus a nested binding for an included block.
 * Callers get an instance from either inflate overload or by passing an already inflated root to
 * bind; both paths end in bind. bind looks up each view by id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name. Only a complete set of views
 * reaches the private constructor, so none of the fields is left null.
 */
package com.bradafen.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradafen.user.R;

/** Binds user_activity_order_sub_detial (written by hand in the generated shape). */
public final class UserActivityOrderSubDetialBinding implements ViewBinding {
  /**
   * This is the same object that rlParent refers to, because bind passes the one root view for
   * both. getRoot returns it as the ViewBinding root.
   */
  @NonNull
  private final android.widget.RelativeLayout rootView;

  /**
   * Both csl fields are typed as LinearLayout, so the views with ids csl_address_info and
   * csl_shop_info must be LinearLayouts or subclasses of it.
   */
  @NonNull
  public final android.widget.LinearLayout cslAddressInfo;

  @NonNull
  public final android.widget.LinearLayout cslShopInfo;

  /**
   * Declared as the AppCompat image view. The view with id iv_back must be of that class or a
   * subclass, or the assignment in bind throws ClassCastException. The other image fields below
   * accept any ImageView.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivOrderStatusImg;

  @NonNull
  public final android.widget.ImageView ivServiceChargeTip;

  @NonNull
  public final android.widget.ImageView ivShopIcon;

  @NonNull
  public final android.widget.ImageView ivShopRight;

  @NonNull
  public final android.widget.LinearLayout llFlag;

  @NonNull
  public final android.widget.LinearLayout llOrderInfo;

  /**
   * Holds a binding object, not a raw View. It is built by passing the view found under
   * ll_recommend_tip to that binding class's own bind, and it gives access to the views inside the
   * included layout.
   */
  @NonNull
  public final com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding llRecommendTip;

  /**
   * Typed as RelativeLayout, whatever its prefix suggests. Code that casts or configures it must
   * follow this declared type.
   */
  @NonNull
  public final android.widget.RelativeLayout llTitle;

  /**
   * Found with the same child lookup as the others, so this scroll view must sit below the root
   * and cannot be the root itself.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView nestscrollview;

  /**
   * The two RecyclerView fields come from different ids. Nothing here sets an adapter or layout
   * manager on either one; a RecyclerView shows no items until both are set.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewOrderGoods;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewRecommed;

  /**
   * A SmartRefreshLayout from the smart refresh library. The binding only finds it; headers,
   * footers and refresh listeners are not set here.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout;

  @NonNull
  public final android.widget.RelativeLayout rlAddressInfo;

  @NonNull
  public final android.widget.RelativeLayout rlCouponDiscount;

  @NonNull
  public final android.widget.RelativeLayout rlIntegralDiscount;

  /**
   * Declared as the project's FlowLayout, not a RelativeLayout, so the view with id
   * rl_operation_order must be that class. In the same way, rlOrderPriceInfo below is typed as
   * LinearLayout.
   */
  @NonNull
  public final com.bradafen.ui.tagflow.FlowLayout rlOperationOrder;

  @NonNull
  public final android.widget.LinearLayout rlOrderPriceInfo;

  /**
   * Not looked up by id. bind assigns the root itself, because the child search only looks below
   * the root and would never match the root's own id.
   */
  @NonNull
  public final android.widget.RelativeLayout rlParent;

  @NonNull
  public final android.widget.RelativeLayout rlServiceCharge;

  @NonNull
  public final android.widget.RelativeLayout rlSingleCardDiscount;

  /**
   * Every TextView field from here to tvTotalPrice is resolved the same way. A subclass of
   * TextView such as Button also satisfies the type, because only assignability is checked.
   */
  @NonNull
  public final android.widget.TextView tvAdress;

  @NonNull
  public final android.widget.TextView tvCouponDiscount;

  @NonNull
  public final android.widget.TextView tvCreatTimeTip;

  @NonNull
  public final android.widget.TextView tvCreatTimeValue;

  @NonNull
  public final android.widget.TextView tvDeliveryPrice;

  @NonNull
  public final android.widget.TextView tvDetailAddress;

  @NonNull
  public final android.widget.TextView tvFlag;

  @NonNull
  public final android.widget.TextView tvIntegral;

  @NonNull
  public final android.widget.TextView tvLabel;

  @NonNull
  public final android.widget.TextView tvNamePhone;

  @NonNull
  public final android.widget.TextView tvOrderConfirmHarvest;

  @NonNull
  public final android.widget.TextView tvOrderContactMerchant;

  @NonNull
  public final android.widget.TextView tvOrderDelete;

  @NonNull
  public final android.widget.TextView tvOrderNumCopy;

  @NonNull
  public final android.widget.TextView tvOrderNumTip;

  @NonNull
  public final android.widget.TextView tvOrderNumValue;

  @NonNull
  public final android.widget.TextView tvOrderPackageStatusDesc;

  @NonNull
  public final android.widget.TextView tvOrderPackageStatusTip;

  @NonNull
  public final android.widget.TextView tvOrderRefundApply;

  @NonNull
  public final android.widget.TextView tvOrderRefundInfo;

  @NonNull
  public final android.widget.TextView tvOrderRevoke;

  @NonNull
  public final android.widget.TextView tvOrderStatusTitle;

  @NonNull
  public final android.widget.TextView tvOrderViewLogistics;

  @NonNull
  public final android.widget.TextView tvPackageDescInfo;

  @NonNull
  public final android.widget.TextView tvPayTotalTip;

  @NonNull
  public final android.widget.TextView tvRealPrice;

  @NonNull
  public final android.widget.TextView tvReceiveNamePhone;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvReveiveDetailAddress;

  @NonNull
  public final android.widget.TextView tvServiceCharge;

  @NonNull
  public final android.widget.TextView tvServiceChargeTitle;

  @NonNull
  public final android.widget.TextView tvShopName;

  @NonNull
  public final android.widget.TextView tvSingleCardDiscount;

  @NonNull
  public final android.widget.TextView tvSubOrderReason;

  @NonNull
  public final android.widget.TextView tvTotalPrice;

  /**
   * Typed as plain View, so a widget of any class with id viewStatusBar satisfies the lookup. Its
   * size and appearance are not changed here.
   */
  @NonNull
  public final android.view.View viewStatusBar;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. Arguments must
   * follow the field order exactly: many neighbouring parameters share a type, and a swapped pair
   * would still compile.
   */
  private UserActivityOrderSubDetialBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.LinearLayout cslAddressInfo, @NonNull android.widget.LinearLayout cslShopInfo, @NonNull androidx.appcompat.widget.AppCompatImageView ivBack, @NonNull android.widget.ImageView ivOrderStatusImg, @NonNull android.widget.ImageView ivServiceChargeTip, @NonNull android.widget.ImageView ivShopIcon, @NonNull android.widget.ImageView ivShopRight, @NonNull android.widget.LinearLayout llFlag, @NonNull android.widget.LinearLayout llOrderInfo, @NonNull com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding llRecommendTip, @NonNull android.widget.RelativeLayout llTitle, @NonNull androidx.core.widget.NestedScrollView nestscrollview, @NonNull androidx.recyclerview.widget.RecyclerView recyclerviewOrderGoods, @NonNull androidx.recyclerview.widget.RecyclerView recyclerviewRecommed, @NonNull com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout, @NonNull android.widget.RelativeLayout rlAddressInfo, @NonNull android.widget.RelativeLayout rlCouponDiscount, @NonNull android.widget.RelativeLayout rlIntegralDiscount, @NonNull com.bradafen.ui.tagflow.FlowLayout rlOperationOrder, @NonNull android.widget.LinearLayout rlOrderPriceInfo, @NonNull android.widget.RelativeLayout rlParent, @NonNull android.widget.RelativeLayout rlServiceCharge, @NonNull android.widget.RelativeLayout rlSingleCardDiscount, @NonNull android.widget.TextView tvAdress, @NonNull android.widget.TextView tvCouponDiscount, @NonNull android.widget.TextView tvCreatTimeTip, @NonNull android.widget.TextView tvCreatTimeValue, @NonNull android.widget.TextView tvDeliveryPrice, @NonNull android.widget.TextView tvDetailAddress, @NonNull android.widget.TextView tvFlag, @NonNull android.widget.TextView tvIntegral, @NonNull android.widget.TextView tvLabel, @NonNull android.widget.TextView tvNamePhone, @NonNull android.widget.TextView tvOrderConfirmHarvest, @NonNull android.widget.TextView tvOrderContactMerchant, @NonNull android.widget.TextView tvOrderDelete, @NonNull android.widget.TextView tvOrderNumCopy, @NonNull android.widget.TextView tvOrderNumTip, @NonNull android.widget.TextView tvOrderNumValue, @NonNull android.widget.TextView tvOrderPackageStatusDesc, @NonNull android.widget.TextView tvOrderPackageStatusTip, @NonNull android.widget.TextView tvOrderRefundApply, @NonNull android.widget.TextView tvOrderRefundInfo, @NonNull android.widget.TextView tvOrderRevoke, @NonNull android.widget.TextView tvOrderStatusTitle, @NonNull android.widget.TextView tvOrderViewLogistics, @NonNull android.widget.TextView tvPackageDescInfo, @NonNull android.widget.TextView tvPayTotalTip, @NonNull android.widget.TextView tvRealPrice, @NonNull android.widget.TextView tvReceiveNamePhone, @NonNull android.widget.TextView tvRemark, @NonNull android.widget.TextView tvReveiveDetailAddress, @NonNull android.widget.TextView tvServiceCharge, @NonNull android.widget.TextView tvServiceChargeTitle, @NonNull android.widget.TextView tvShopName, @NonNull android.widget.TextView tvSingleCardDiscount, @NonNull android.widget.TextView tvSubOrderReason, @NonNull android.widget.TextView tvTotalPrice, @NonNull android.view.View viewStatusBar) {
    this.rootView = rootView;
    this.cslAddressInfo = cslAddressInfo;
    this.cslShopInfo = cslShopInfo;
    this.ivBack = ivBack;
    this.ivOrderStatusImg = ivOrderStatusImg;
    this.ivServiceChargeTip = ivServiceChargeTip;
    this.ivShopIcon = ivShopIcon;
    this.ivShopRight = ivShopRight;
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
    this.tvLabel = tvLabel;
    this.tvNamePhone = tvNamePhone;
    this.tvOrderConfirmHarvest = tvOrderConfirmHarvest;
    this.tvOrderContactMerchant = tvOrderContactMerchant;
    this.tvOrderDelete = tvOrderDelete;
    this.tvOrderNumCopy = tvOrderNumCopy;
    this.tvOrderNumTip = tvOrderNumTip;
    this.tvOrderNumValue = tvOrderNumValue;
    this.tvOrderPackageStatusDesc = tvOrderPackageStatusDesc;
    this.tvOrderPackageStatusTip = tvOrderPackageStatusTip;
    this.tvOrderRefundApply = tvOrderRefundApply;
    this.tvOrderRefundInfo = tvOrderRefundInfo;
    this.tvOrderRevoke = tvOrderRevoke;
    this.tvOrderStatusTitle = tvOrderStatusTitle;
    this.tvOrderViewLogistics = tvOrderViewLogistics;
    this.tvPackageDescInfo = tvPackageDescInfo;
    this.tvPayTotalTip = tvPayTotalTip;
    this.tvRealPrice = tvRealPrice;
    this.tvReceiveNamePhone = tvReceiveNamePhone;
    this.tvRemark = tvRemark;
    this.tvReveiveDetailAddress = tvReveiveDetailAddress;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeTitle = tvServiceChargeTitle;
    this.tvShopName = tvShopName;
    this.tvSingleCardDiscount = tvSingleCardDiscount;
    this.tvSubOrderReason = tvSubOrderReason;
    this.tvTotalPrice = tvTotalPrice;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Narrows the return type of the ViewBinding method to RelativeLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams, so
   * they are dropped until the view is added to a container that supplies its own.
   */
  @NonNull
  public static UserActivityOrderSubDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityOrderSubDetialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams of its type. false makes the inflater return
    // the inflated root instead of the parent, and that root is what bind needs. Attaching, when
    // asked for, is done with addView afterwards.
    View root = inflater.inflate(R.layout.user_activity_order_sub_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityOrderSubDetialBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for any failed lookup. A break skips the constructor
    // call and falls through to the error path below, with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.csl_address_info;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment:
      // a view with the right id but an incompatible class throws ClassCastException here. The
      // search walks the root's children in order and returns the first match, so with duplicate
      // ids the earliest child subtree wins.
      android.widget.LinearLayout cslAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (cslAddressInfo == null) {
        break missingId;
      }

      id = R.id.csl_shop_info;
      android.widget.LinearLayout cslShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (cslShopInfo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      androidx.appcompat.widget.AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_order_status_img;
      android.widget.ImageView ivOrderStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderStatusImg == null) {
        break missingId;
      }

      id = R.id.iv_service_charge_tip;
      android.widget.ImageView ivServiceChargeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceChargeTip == null) {
        break missingId;
      }

      id = R.id.iv_shop_icon;
      android.widget.ImageView ivShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShopIcon == null) {
        break missingId;
      }

      id = R.id.iv_shop_right;
      android.widget.ImageView ivShopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivShopRight == null) {
        break missingId;
      }

      id = R.id.ll_flag;
      android.widget.LinearLayout llFlag = ViewBindings.findChildViewById(rootView, id);
      if (llFlag == null) {
        break missingId;
      }

      id = R.id.ll_order_info;
      android.widget.LinearLayout llOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInfo == null) {
        break missingId;
      }

      id = R.id.ll_recommend_tip;
      // Looked up as a plain View because only its presence is checked at this step. The typed
      // access to its contents comes from the nested binding built two lines on.
      View llRecommendTip_ = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTip_ == null) {
        break missingId;
      }
      // The included view is handed to the nested binding class's bind. The resulting object, not
      // the raw view, is what the constructor stores in llRecommendTip.
      com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding llRecommendTip = com.bradafen.common.databinding.CommonRecommendTitleLayoutBinding.bind(llRecommendTip_);

      id = R.id.ll_title;
      android.widget.RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.nestscrollview;
      androidx.core.widget.NestedScrollView nestscrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestscrollview == null) {
        break missingId;
      }

      id = R.id.recyclerview_order_goods;
      androidx.recyclerview.widget.RecyclerView recyclerviewOrderGoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewOrderGoods == null) {
        break missingId;
      }

      id = R.id.recyclerview_recommed;
      androidx.recyclerview.widget.RecyclerView recyclerviewRecommed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRecommed == null) {
        break missingId;
      }

      id = R.id.refreshlayout;
      com.scwang.smart.refresh.layout.SmartRefreshLayout refreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshlayout == null) {
        break missingId;
      }

      id = R.id.rl_address_info;
      android.widget.RelativeLayout rlAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressInfo == null) {
        break missingId;
      }

      id = R.id.rl_coupon_discount;
      android.widget.RelativeLayout rlCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponDiscount == null) {
        break missingId;
      }

      id = R.id.rl_integral_discount;
      android.widget.RelativeLayout rlIntegralDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlIntegralDiscount == null) {
        break missingId;
      }

      id = R.id.rl_operation_order;
      com.bradafen.ui.tagflow.FlowLayout rlOperationOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlOperationOrder == null) {
        break missingId;
      }

      id = R.id.rl_order_price_info;
      android.widget.LinearLayout rlOrderPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderPriceInfo == null) {
        break missingId;
      }

      // Taken directly from the root with no lookup. Reaching this line means earlier child
      // searches succeeded, so rootView is a non-null ViewGroup. The cast still needs a
      // RelativeLayout, and a root of another type fails here even if later ids are missing.
      android.widget.RelativeLayout rlParent = (android.widget.RelativeLayout) rootView;

      id = R.id.rl_service_charge;
      android.widget.RelativeLayout rlServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceCharge == null) {
        break missingId;
      }

      id = R.id.rl_single_card_discount;
      android.widget.RelativeLayout rlSingleCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleCardDiscount == null) {
        break missingId;
      }

      // Lookups follow the field order. If both tv_adress and tv_total_price were absent, the
      // message would name tv_adress, since it is tried first.
      id = R.id.tv_adress;
      android.widget.TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.tv_coupon_discount;
      android.widget.TextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_creat_time_tip;
      android.widget.TextView tvCreatTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_creat_time_value;
      android.widget.TextView tvCreatTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_delivery_price;
      android.widget.TextView tvDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.tv_detail_address;
      android.widget.TextView tvDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      android.widget.TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      android.widget.TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_label;
      android.widget.TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_phone;
      android.widget.TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhone == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_harvest;
      android.widget.TextView tvOrderConfirmHarvest = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmHarvest == null) {
        break missingId;
      }

      id = R.id.tv_order_contact_merchant;
      android.widget.TextView tvOrderContactMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContactMerchant == null) {
        break missingId;
      }

      id = R.id.tv_order_delete;
      android.widget.TextView tvOrderDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDelete == null) {
        break missingId;
      }

      // Each of these TextView steps repeats the same pattern: set id, search, break on null. A
      // newly added view needs all three lines placed in the same order as its constructor
      // parameter.
      id = R.id.tv_order_num_copy;
      android.widget.TextView tvOrderNumCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumCopy == null) {
        break missingId;
      }

      id = R.id.tv_order_num_tip;
      android.widget.TextView tvOrderNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumTip == null) {
        break missingId;
      }

      id = R.id.tv_order_num_value;
      android.widget.TextView tvOrderNumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumValue == null) {
        break missingId;
      }

      id = R.id.tv_order_package_status_desc;
      android.widget.TextView tvOrderPackageStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPackageStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_package_status_tip;
      android.widget.TextView tvOrderPackageStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPackageStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_order_refund_apply;
      android.widget.TextView tvOrderRefundApply = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRefundApply == null) {
        break missingId;
      }

      id = R.id.tv_order_refund_info;
      android.widget.TextView tvOrderRefundInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRefundInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_revoke;
      android.widget.TextView tvOrderRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRevoke == null) {
        break missingId;
      }

      id = R.id.tv_order_status_title;
      android.widget.TextView tvOrderStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_view_logistics;
      android.widget.TextView tvOrderViewLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderViewLogistics == null) {
        break missingId;
      }

      id = R.id.tv_package_desc_info;
      android.widget.TextView tvPackageDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDescInfo == null) {
        break missingId;
      }

      id = R.id.tv_pay_total_tip;
      android.widget.TextView tvPayTotalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTotalTip == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      android.widget.TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_receive_name_phone;
      android.widget.TextView tvReceiveNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveNamePhone == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      android.widget.TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_reveive_detail_address;
      android.widget.TextView tvReveiveDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReveiveDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      android.widget.TextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_service_charge_title;
      android.widget.TextView tvServiceChargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      android.widget.TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_single_card_discount;
      android.widget.TextView tvSingleCardDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCardDiscount == null) {
        break missingId;
      }

      id = R.id.tv_sub_order_reason;
      android.widget.TextView tvSubOrderReason = ViewBindings.findChildViewById(rootView, id);
      if (tvSubOrderReason == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      android.widget.TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Last lookup. A missing viewStatusBar is an error like any other, so a layout variant
      // without it cannot be bound by this class.
      id = R.id.viewStatusBar;
      android.view.View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Passes the locals in the constructor's parameter order. rootView and rlParent end up as
      // the same object, cast to RelativeLayout in both places.
      return new UserActivityOrderSubDetialBinding((android.widget.RelativeLayout) rootView, cslAddressInfo, cslShopInfo, ivBack, ivOrderStatusImg, ivServiceChargeTip, ivShopIcon, ivShopRight, llFlag, llOrderInfo, llRecommendTip, llTitle, nestscrollview, recyclerviewOrderGoods, recyclerviewRecommed, refreshlayout, rlAddressInfo, rlCouponDiscount, rlIntegralDiscount, rlOperationOrder, rlOrderPriceInfo, rlParent, rlServiceCharge, rlSingleCardDiscount, tvAdress, tvCouponDiscount, tvCreatTimeTip, tvCreatTimeValue, tvDeliveryPrice, tvDetailAddress, tvFlag, tvIntegral, tvLabel, tvNamePhone, tvOrderConfirmHarvest, tvOrderContactMerchant, tvOrderDelete, tvOrderNumCopy, tvOrderNumTip, tvOrderNumValue, tvOrderPackageStatusDesc, tvOrderPackageStatusTip, tvOrderRefundApply, tvOrderRefundInfo, tvOrderRevoke, tvOrderStatusTitle, tvOrderViewLogistics, tvPackageDescInfo, tvPayTotalTip, tvRealPrice, tvReceiveNamePhone, tvRemark, tvReveiveDetailAddress, tvServiceCharge, tvServiceChargeTitle, tvShopName, tvSingleCardDiscount, tvSubOrderReason, tvTotalPrice, viewStatusBar);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name for the
    // message. It throws Resources.NotFoundException itself if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers get no
    // compile-time prompt to handle it. Binding a mismatched layout fails at run time, when bind
    // is first called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
