/*
 * Renders one voucher card (view type 1) from an item that must be a BindVoucher, reading every
 * field from its signcard. The balance is stored in hundredths and shown with two decimals.
 * Vouchers whose voucherType is 2 show their name and a redeem button instead. Card status 4 gives
 * the disabled look: a different logo, tag colours and backgrounds, a state icon and a hidden
 * action button. Null or any other status gives the usable look. The chosen logo is attached
 * beside the tag text at the end.
 */
package com.bradafen.user.adapter.provider

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.extension.getExpireDate
import com.bradafen.common.model.BindVoucher
import com.bradafen.common.model.IGiftVoucherType
import com.bradafen.user.R
import java.text.DecimalFormat

/**
 * @Description 可使用和不可使用的券列表项
 */
class GeneralVoucherProvider : BaseItemProvider<IGiftVoucherType>() {

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.user_item_general_voucher

    override fun convert(helper: BaseViewHolder, data: IGiftVoucherType) {
        // The cast throws ClassCastException if any other IGiftVoucherType reaches this provider.
        val signcard = (data as BindVoucher).signcard
        val voucherCanUseTag = helper.getView<TextView>(R.id.voucher_tag)
        val f = DecimalFormat("0.00")
        // For example, a cardBalance of 12345 shows as 123.45 and 5 shows as 0.05.
        helper.setText(
                R.id.voucher_can_use_balance_tv,
                f.format(signcard.cardBalance.toDouble() / 100)
            )
        // Only the CS02 card type gets the first label; every other value, including null, gets
        // the second.
        if (signcard.cardType == "CS02") {
            helper.setText(R.id.voucher_can_use_type_tv, "电子券")
        } else {
            helper.setText(R.id.voucher_can_use_type_tv, "实体券")
        }
        helper.setText(R.id.voucher_tag, signcard.voucherTypeName)

        // For type 2 the balance set above is replaced by the voucher name and the title is
        // hidden. Otherwise the balance is written again and the title is shown.
        if (signcard.voucherType != null && signcard.voucherType == 2) {
            helper.setText(R.id.voucher_can_use_balance_tv, signcard.voucherName)
            helper.setGone(R.id.voucher_can_use_title_tv, true)
            helper.setText(R.id.voucher_can_use_bind_tv, "立即提兑")
        } else {
            helper.setText(R.id.voucher_can_use_bind_tv, "立即消费")
            helper.setGone(R.id.voucher_can_use_title_tv, false)
            helper.setText(
                    R.id.voucher_can_use_balance_tv,
                    f.format(signcard.cardBalance.toDouble() / 100)
                )
        }
        helper.setText(R.id.voucher_can_use_card_num_tv, "NO." + signcard.cardNoShow)

        // It is assigned in both status branches below and applied after them.
        var drawable: Drawable
        // An empty expiry date clears the date view.
        if (!TextUtils.isEmpty(signcard.cardExpiryDate)) {
            helper.setText(
                R.id.voucher_can_use_date_tv,
                signcard.cardExpiryDate.getExpireDate() + "到期"
            )
        } else {
            helper.setText(R.id.voucher_can_use_date_tv, "")
        }

        if (signcard.cardStatus == null || signcard.cardStatus != 4) {
            drawable = context.resources.getDrawable(R.mipmap.user_icon_can_use_voucher)
            voucherCanUseTag.setTextColor(context.resources.getColor(R.color.common_color_light))
            voucherCanUseTag.background =
                context.resources.getDrawable(R.drawable.user_voucher_can_use)
            helper.setVisible(R.id.voucher_can_use_state_iv, false)
            helper.setVisible(R.id.voucher_can_use_bind_tv, true)
            helper.getView<RelativeLayout>(R.id.voucher_item_layout).background =
                context.resources.getDrawable(R.drawable.user_voucher_can_use_bg)
        } else {
            //不可用状态，标题和金额居中
            helper.getView<TextView>(R.id.voucher_can_use_title_tv).gravity =
                Gravity.CENTER
            helper.getView<TextView>(R.id.voucher_can_use_balance_tv)
                .gravity = Gravity.CENTER
            drawable = context.resources.getDrawable(R.mipmap.user_coupon_logo)
            voucherCanUseTag.setTextColor(context.resources.getColor(R.color.common_white))
            voucherCanUseTag.background =
                context.resources.getDrawable(R.drawable.user_voucher_disable)
            helper.setImageResource(
                R.id.voucher_can_use_state_iv,
                R.mipmap.user_icon_voucher_disable
            )
            helper.setVisible(R.id.voucher_can_use_state_iv, true)
            helper.setVisible(R.id.voucher_can_use_bind_tv,false)
            helper.getView<RelativeLayout>(R.id.voucher_item_layout).background =
                context.resources.getDrawable(R.drawable.user_voucher_disable_bg)
        }

        // The drawable keeps its intrinsic size and sits at the start of the tag, with no other
        // compound drawables.
        voucherCanUseTag.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

}
