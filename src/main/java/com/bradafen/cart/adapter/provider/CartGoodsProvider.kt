/*
 * Binds one cart goods line of view type 3: name, spec, price, quantity, image and check box, plus
 * an unavailable label. Changes are not applied here but reported through onGoodsCheck and
 * onNumChange for the owner to act on. A row tap opens goods detail.
 */
package com.bradafen.cart.adapter.provider

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.cart.R
import com.bradafen.cart.model.CartGoodsModel
import com.bradafen.cart.model.ICartType
import com.bradafen.common.router.RouterActivityStart

/**
 * 购物车商品行：勾选、数量加减，点击进入商品详情
 */
class CartGoodsProvider : BaseItemProvider<ICartType>() {

    /** Check box, and the new quantity of a line. */
    var onGoodsCheck: ((CartGoodsModel, Boolean) -> Unit)? = null
    /**
     * Gets the line and the requested quantity, already kept at 1 or more and within stock.
     */
    var onNumChange: ((CartGoodsModel, Int) -> Unit)? = null

    /** In edit mode lines that can't be bought can be checked too (to delete them). */
    var mIsEdit = false

    override val layoutId: Int
        get() = R.layout.cart_item_goods_layout

    override val itemViewType: Int
        get() = 3

    override fun convert(helper: BaseViewHolder, data: ICartType) {
        data as CartGoodsModel
        val cartRes = data.cartRes
        // A line can be bought only when it is on sale and in stock. For example, saleState true
        // with no stock shows the label "无货".
        val canBuy = cartRes.saleState && cartRes.ifHasStock
        // An empty sku name shows the spu name alone.
        helper.setText(R.id.tv_good_name, if (TextUtils.isEmpty(cartRes.skuName)) cartRes.spuName else cartRes.spuName + " " + cartRes.skuName)
        // Each spec shows as name【value】, joined by spaces; a null list gives empty text.
        helper.setText(R.id.tv_goods_spec, cartRes.goodsSkuSpecValueResList?.joinToString(" ") { it.name + "【" + it.value + "】" } ?: "")
        helper.setText(R.id.tv_sale_price, cartRes.getSalePriceDes())
        helper.setText(R.id.tv_num, cartRes.num.toString())
        // Passing true hides the label, so it appears only on lines that cannot be bought.
        helper.setGone(R.id.tv_not_buy, canBuy)
        helper.setText(R.id.tv_not_buy, if (!cartRes.saleState) "已下架" else "无货")
        val imageView = helper.getView<ImageView>(R.id.iv_goods_img)
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context).data(cartRes.goodsImg).target(imageView)
                .placeholder(R.color.common_color_placeholder).error(R.color.common_color_placeholder).build()
        )
        val checkBox = helper.getView<CheckBox>(R.id.cb_goods)
        checkBox.isEnabled = canBuy || mIsEdit
        checkBox.isChecked = cartRes.selectState
        // isChecked is read after the click has toggled it, so the callback gets the new state;
        // the model itself is left unchanged here.
        checkBox.setOnClickListener { onGoodsCheck?.invoke(data, checkBox.isChecked) }
        helper.getView<android.view.View>(R.id.tv_minus).setOnClickListener {
            // Minus stops at 1: tapping at num 1 reports nothing.
            if (cartRes.num > 1) onNumChange?.invoke(data, cartRes.num - 1)
        }
        helper.getView<android.view.View>(R.id.tv_plus).setOnClickListener {
            // A null stock means no upper limit; with stock 5, tapping plus at 5 reports nothing.
            if (cartRes.stock == null || cartRes.num < cartRes.stock!!) onNumChange?.invoke(data, cartRes.num + 1)
        }
        helper.itemView.setOnClickListener { RouterActivityStart.startGoodsDetailActivity(cartRes.spuId, cartRes.addFrom) }
    }
}
