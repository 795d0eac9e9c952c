/*
 * Lists the given coupons and ticks the one whose subCode matches choiceCoupon's. Tapping a row
 * closes the dialog and hands that coupon to the callback. The close icon only dismisses, without
 * calling selectCallBack.
 */
package com.bradafen.cart.dialog

import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.cart.R
import com.bradafen.common.model.CouponBean
import com.bradafen.common.utils.AmountUtils
import com.bradafen.ui.dialog.CustomDialog

/**
 * 优惠券选择：点一张券选中它，"不使用优惠券"给出 null
 */
class CouponChoiceDialog(
    context: Context,
    private val choiceCoupon: CouponBean?,
    private val couponList: List<CouponBean>,
    private val selectCallBack: (CouponBean?) -> Unit
) : CustomDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.cart_dialog_coupon_choice)
        super.onCreateToBottom(savedInstanceState)
        setCanceledOnTouchOutside(true)
        // The adapter gets its own mutable copy of couponList, and clicks read adapter.data, so
        // positions index that copy.
        val adapter = object : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.cart_item_coupon, couponList.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: CouponBean) {
                holder.setText(R.id.tv_coupon_amount, "¥${AmountUtils.getAmountValue(item.amount)}")
                // With choiceCoupon null this compares subCode to null, so only a coupon whose
                // subCode is null shows as checked.
                holder.getView<CheckBox>(R.id.cb_coupon).isChecked = item.subCode == choiceCoupon?.subCode
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            selectCallBack.invoke(adapter.data[position])
        }
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        findViewById<android.view.View>(R.id.tv_not_use).setOnClickListener {
            dismiss()
            selectCallBack.invoke(null)
        }
        findViewById<android.view.View>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}
