/*
 * Lays out an order's goods area as three row types, chosen by each item's getItemType: a
 * sub-order shop header, goods rows from OrderDetailGoodsProvider and a shop remarks row. Each
 * private provider casts the item to its own model, so an item has to report the type that matches
 * its class. Taps on the apply-after-sales and after-sales-description views go to the host's
 * child-click listener.
 */
package com.bradafen.user.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.user.R
import com.bradafen.user.adapter.provider.OrderDetailGoodsProvider
import com.bradafen.user.model.IOrderDetailType
import com.bradafen.user.model.OrderShopRemarksModel
import com.bradafen.user.model.OrderSubRes

/** 订单详情商品区：1 子单店铺头，2 商品行（OrderDetailGoodsProvider），3 店铺备注 */
class OrderDetailAdapter : BaseProviderMultiAdapter<IOrderDetailType>() {
    init {
        addItemProvider(ShopProvider())
        addItemProvider(OrderDetailGoodsProvider())
        addItemProvider(RemarksProvider())
        addChildClickViewIds(R.id.tv_apply_after_sales_service, R.id.tv_after_sales_service_desc)
    }

    override fun getItemType(data: List<IOrderDetailType>, position: Int): Int = data[position].getItemType()

    private class ShopProvider : BaseItemProvider<IOrderDetailType>() {
        override val itemViewType = 1
        override val layoutId = R.layout.user_item_order_detail_shop
        override fun convert(helper: BaseViewHolder, item: IOrderDetailType) {
            val sub = item as OrderSubRes
            helper.setText(R.id.tv_shop_name, sub.merchantName)
            // The placeholder colour shows while the shop icon loads.
            helper.getView<ImageView>(R.id.iv_shop_icon).load(sub.merchantImg) { placeholder(R.color.common_color_placeholder) }
        }
    }

    private class RemarksProvider : BaseItemProvider<IOrderDetailType>() {
        override val itemViewType = 3
        override val layoutId = R.layout.user_item_order_detail_remarks
        override fun convert(helper: BaseViewHolder, item: IOrderDetailType) {
            // An empty remark is shown as 无.
            helper.setText(R.id.tv_remarks, "订单备注：" + (item as OrderShopRemarksModel).remarks.ifEmpty { "无" })
        }
    }
}
