/*
 * Binds one goods row on the order-confirm page (view type 2): safeguard text, price or exchange
 * label by voucher template, image, name, quantity, sale and stock badges, prices and a spec line.
 * Its bottom padding depends on the next item in the adapter list, so it reads the adapter's data
 * at bind time and assumes the provider is attached.
 */
package com.bradafen.cart.adapter.provider

import android.text.TextUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.cart.R
import com.bradafen.cart.model.IOrderType
import com.bradafen.cart.model.OrderGoodsModel
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.utils.AmountUtils

/**
 * 确认订单商品item
 *
 */
class OrderConfirmGoodsProvider : BaseItemProvider<IOrderType>() {

    override val layoutId: Int
        get() = R.layout.cart_item_order_confirm_goods_layout


    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, data: IOrderType) {
        data as OrderGoodsModel
        val goodsInfo = data.goodsInfo
        helper.setGone(R.id.tv_safeguard, goodsInfo.safeguard.isNullOrEmpty())
        helper.setText(R.id.tv_safeguard, goodsInfo.safeguard)
        // Template 2 hides the sale price but keeps its space; template 1 removes the exchange
        // view entirely.
        helper.setVisible(R.id.tv_sale_price, VoucherHelper.getVoucherTemplateType() != 2)
        helper.setGone(R.id.tv_exchange, VoucherHelper.getVoucherTemplateType() == 1)

        val imageView = helper.getView<ImageView>(R.id.iv_goods_img)
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(goodsInfo.goodsImg)
                .target(imageView)
                .build()
        )
        // The SKU name wins; an empty or null SKU name falls back to the SPU name.
        val name = if (TextUtils.isEmpty(goodsInfo.skuName)) goodsInfo.spuName else goodsInfo.skuName
        helper.setText(R.id.tv_good_name, name)
        //商品数量
        helper.setText(R.id.tv_num, "× ${goodsInfo.num}")

        when {
            goodsInfo.saleState == 1 -> {
                //在售
                helper.setGone(R.id.iv_not_sale, true)
                // When on sale, the not-on-sale badge is gone and the out-of-stock badge shows
                // unless ifHasStock is 1; any other saleState shows only the not-on-sale badge.
                helper.setGone(R.id.iv_out_of_stock, goodsInfo.ifHasStock == 1)
            }
            else -> {
                //已下架
                helper.setGone(R.id.iv_not_sale, false)
                helper.setGone(R.id.iv_out_of_stock, true)
            }
        }

        helper.setText(R.id.tv_market_price, "¥${AmountUtils.getAmountValue(goodsInfo.marketPrice?.toDouble())}市场价")
        //代币价必须要设置新字体
        helper.setText(R.id.tv_sale_price, "¥${AmountUtils.getAmountValue(goodsInfo.salePrice?.toDouble())}".changeMoneyStyle())

        if (goodsInfo.specList != null) {
            //显示规格/属性
            val appendSpecBuilder = StringBuilder()
            for (i in 0 until goodsInfo.specList!!.size) {
                val spec = goodsInfo.specList!![i]
                // Specs color/red and size/L become "color【red】 size【L】 ", trailing space
                // included; an empty list gives an empty string.
                appendSpecBuilder.append(spec.name + "【" + spec.value + "】" + " ")
            }
            helper.setText(R.id.tv_goods_spec, appendSpecBuilder.toString())
        } else {
            helper.setText(R.id.tv_goods_spec, "")
        }

        //设置item 底部间距
        val view = helper.itemView.findViewById<ConstraintLayout>(R.id.cart_item_goods_ll)
        var paddingBottom = DisplayUtil.dp2px(10f)
        // If the next row is another goods row (type 2), this row keeps 10 dp below it; a next row
        // of any other type, or no next row, gives 7 dp. The !! throws if the provider has no
        // adapter data.
        if (helper.bindingAdapterPosition + 1 < getAdapter()?.data?.size!!) {
            val nextMutableCartType = getAdapter()?.data?.get(helper.bindingAdapterPosition + 1) as IOrderType
            paddingBottom = if (nextMutableCartType.itemType == 2)
                DisplayUtil.dp2px(10f)
            else
                DisplayUtil.dp2px(7f)
        } else {
            paddingBottom = DisplayUtil.dp2px(7f)
        }
        view.setPadding(DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), DisplayUtil.dp2px(10f), paddingBottom)

    }
}
