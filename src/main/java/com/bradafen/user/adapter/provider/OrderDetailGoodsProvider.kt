/*
 * Binds one ordered item (view type 2) in an order-detail list: image, name, quantity, unit price,
 * safeguard text, after-sales views and a spec line. Redeemed items, where ifRedeem is 1, hide the
 * price and show an exchange label. For goodsSpuType 0 or 1 the spec line is built by parsing
 * specJson into SpecItem entries. Other types show the recharge account in the same view.
 */
package com.bradafen.user.adapter.provider

import android.text.TextUtils
import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.utils.AmountUtils
import com.bradafen.user.R
import com.bradafen.user.model.IOrderDetailType
import com.bradafen.user.model.OrderDetailRes
import com.bradafen.user.model.SpecItem
import rxhttp.wrapper.utils.GsonUtil

class OrderDetailGoodsProvider : BaseItemProvider<IOrderDetailType>() {

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.user_item_order_detail_goods_layout

    override fun convert(helper: BaseViewHolder, itemData: IOrderDetailType) {
        val orderDetailRes = itemData as OrderDetailRes
        val ivGoodsImg = helper.getView<ImageView>(R.id.iv_goods_img)
        ivGoodsImg.load(orderDetailRes.skuImgUrl) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        if(orderDetailRes.ifRedeem == 1) {
            // setVisible(false) keeps the price's space, while setGone removes the label entirely.
            helper.setVisible(R.id.tv_sale_price,false)
            helper.setGone(R.id.tv_exchange_label, false)
        }else{
            helper.setVisible(R.id.tv_sale_price,true)
            helper.setGone(R.id.tv_exchange_label, true)
        }
        helper.setGone(R.id.tv_safeguard,orderDetailRes.safeguard == null || orderDetailRes.safeguard.isNullOrEmpty())
        helper.setText(R.id.tv_safeguard, orderDetailRes.safeguard)

        val name = if(TextUtils.isEmpty(orderDetailRes.skuName)) orderDetailRes.spuName else orderDetailRes.skuName
        helper.setText(R.id.tv_good_name, name)
        helper.setText(R.id.tv_num, "×" + orderDetailRes.unit)

        helper.setText(R.id.tv_sale_price, "¥${AmountUtils.getAmountValue(orderDetailRes.unitPrice?.toDouble())}".changeMoneyStyle())

        // Only the value 0 hides the apply button; null or any other value shows it.
        helper.setGone(R.id.tv_apply_after_sales_service, orderDetailRes.ifSupportAfterSale == 0)

        // The description stays hidden unless there is a refund order number.
        helper.setGone(R.id.tv_after_sales_service_desc, orderDetailRes.refundOrderSn == null || orderDetailRes.refundOrderSn.isNullOrEmpty())
        if (orderDetailRes.goodsSpuType == 1 || orderDetailRes.goodsSpuType == 0) {
            val buffer = StringBuffer()
            val type = object : TypeToken<List<SpecItem>>() {}.type
            // specJson's string form is parsed as a JSON array. Two entries, colour/red and
            // size/L, give "colour【red】 size【L】 ", each part ending in a space.
            val specItems: List<SpecItem> = GsonUtil.fromJson(orderDetailRes.specJson.toString(), type)
            for (specItem in specItems) {
                buffer.append(specItem.name + "【" + specItem.value + "】 ")
            }
            helper.setText(R.id.tv_goods_spec, buffer.toString())
            helper.setGone(R.id.tv_goods_spec, false)
        } else {
            // A null or empty recharge number hides the view, but its text is still set.
            helper.setGone(R.id.tv_goods_spec, orderDetailRes.rechargeMobile == null || orderDetailRes.rechargeMobile.isNullOrEmpty())
            helper.setText(R.id.tv_goods_spec,"充值账号："+ orderDetailRes.rechargeMobile)
        }
    }

}
