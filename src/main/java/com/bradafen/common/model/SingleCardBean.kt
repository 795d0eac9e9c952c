/*
 * Holds one card's balance, expiry, number, status and voucher fields, passable between Android
 * components by Parcel or Java serialization; cardNoShow derives a grouped number for display.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SingleCardBean(
    var cardBalance: String,
    var cardExpiryDate: String,
    var cardNo: String,
    var cardStatus: Int?,
    var cardType: String?,
    var voucherId: String,
    var voucherType: Int?,
    var voucherName: String?,
    var isChecked: Boolean? = false,
    var goodsChannelId: String?,
    var voucherTypeName: String
) : Parcelable, Serializable{
    /**
     * 显示的卡号，每四位之间加一个空格
     */
    val cardNoShow: String?
        get() {
        // Inserts a space after each four non-blank characters only when another follows, so
        // "1234567890" becomes "1234 5678 90" with no trailing space.
        return cardNo.replace(Regex("([\\S]{4})(?=\\S)"), "$1 ")
        }
}
