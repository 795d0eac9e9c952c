/*
 * Binds UnBindVoucher rows, view type 2, in a multi-type list. Each row shows the balance divided
 * by 100, a card-type label, the expiry date, the card number and a masked field with a show/hide
 * toggle. A button copies the shown card number.
 */
package com.bradafen.common.adapter

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.R
import com.bradafen.common.extension.getExpireDate
import com.bradafen.common.model.IGiftVoucherType
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.model.UnBindVoucher
import com.bradafen.common.utils.AppUtils
import java.text.DecimalFormat

class CommonGiftVoucherProvider : BaseItemProvider<IGiftVoucherType>() {
    /**
     * One flag is shared by every row this provider binds, so a tap on one card flips the state
     * used by the next tap on any card.
     */
    var isShowPwd = false;
    override val layoutId: Int
        get() = R.layout.common_item_unbing_coupon

    override fun convert(helper: BaseViewHolder, item: IGiftVoucherType) {
        val itemDataBean : UnBindVoucher = item as UnBindVoucher
        val carBean: SingleCardBean =itemDataBean.signcard
        val decimalFormat = DecimalFormat("0.00")
        helper.setText(R.id.common_voucher_tag, carBean.voucherTypeName)
        // For example, a cardBalance of 12345 shows as "123.45" and 5 shows as "0.05".
        helper.setText(R.id.tv_card_balance, decimalFormat.format(carBean.cardBalance.toDouble() / 100))
        // Only "CS02" gets the electronic label; any other code, null included, gets the physical
        // label.
        if (carBean.cardType == "CS02") {
            helper.setText(
                R.id.tv_card_type,
                "电子券"
            )
        } else {
            helper.setText(
                R.id.tv_card_type,
                "实体券"
            )
        }
        if (!carBean.cardExpiryDate.isNullOrEmpty()) {
            helper.setText(
                R.id.tv_coupon_date,
                carBean.cardExpiryDate.getExpireDate() + "到期"
            )
        } else {
            helper.setText(R.id.tv_coupon_date, "")
        }
        helper.setText(R.id.tv_card_num, "NO." + carBean.cardNoShow)
        helper.setText(R.id.tv_pwd, "******")
        val pwd = helper.getView<EditText>(R.id.tv_pwd)
        helper.getView<View>(R.id.iv_look).click {
         if(isShowPwd){
             pwd.transformationMethod = HideReturnsTransformationMethod.getInstance();//显示密码
             isShowPwd = false
         } else{
             pwd.transformationMethod = PasswordTransformationMethod.getInstance();//隐藏密码
             isShowPwd = true
         }
        }
        // Type 2 puts the voucher name in the balance view and hides the balance title as
        // INVISIBLE, so the title still takes space. Other types show the title and write the
        // formatted amount again.
        if (carBean.voucherType == 2) {
            helper.setText(R.id.tv_card_balance, carBean.voucherName)
            helper.setVisible(R.id.tv_card_balance_title, false)
        } else {
            helper.setGone(R.id.tv_card_balance_title, false)
            helper.setText(
                R.id.tv_card_balance, decimalFormat.format
                    (carBean.cardBalance.toDouble() / 100)
            )
        }
        helper.getView<View>(R.id.tv_give_card).click {
            // Nothing is copied when cardNoShow is null.
            carBean.cardNoShow?.let { AppUtils.toCopyContent(it) }
        }
    }

    override val itemViewType: Int
        get() = 2
}
