/*
 * Binds the merchant header row of the order confirmation list, view type 1: the merchant name and
 * its icon, loaded asynchronously into the image view by Coil.
 */
package com.bradafen.cart.adapter.provider

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.cart.R
import com.bradafen.cart.model.IOrderType
import com.bradafen.cart.model.OrderMerchantModel

/**
 * 确认订单商户头
 */
class OrderMerchantProvider : BaseItemProvider<IOrderType>() {

    override val layoutId: Int
        get() = R.layout.cart_item_order_merchant

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, data: IOrderType) {
        // The cast relies on only OrderMerchantModel items reporting view type 1.
        data as OrderMerchantModel
        helper.setText(R.id.tv_shop_name, data.merchantName)
        val imageView = helper.getView<ImageView>(R.id.iv_shop_icon)
        // No placeholder or error image is set here, unlike the cart goods row.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(data.merchantImg).target(imageView).build()
        )
    }
}
