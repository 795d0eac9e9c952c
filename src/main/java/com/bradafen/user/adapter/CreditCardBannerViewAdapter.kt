/*
 * Binds each card product in the banner to its card image, loaded by Coil, and its product name.
 * Every page uses one layout, whatever the view type.
 */
package com.bradafen.user.adapter

import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.bradafen.ui.bannerview.BaseBannerAdapter
import com.bradafen.ui.bannerview.BaseViewHolder
import com.bradafen.user.R
import com.bradafen.user.model.CreditCardProduct

/** 信用卡轮播：卡面与卡名 */
class CreditCardBannerViewAdapter : BaseBannerAdapter<CreditCardProduct>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.user_item_credit_card_banner

    override fun bindData(holder: BaseViewHolder<CreditCardProduct>, data: CreditCardProduct, position: Int, pageSize: Int) {
        holder.findViewById<ImageView>(R.id.iv_card_img).load(data.cardImg)
        holder.findViewById<TextView>(R.id.tv_card_banner_name).text = data.creditProductName
    }
}
