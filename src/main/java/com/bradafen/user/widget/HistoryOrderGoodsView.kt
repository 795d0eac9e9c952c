/*
 * Renders one product row of a past order: cover image, name, price and quantity. Each constructor
 * inflates the same item layout and caches its child views in nullable fields. setData then fills
 * them from a HistoryOrderGoods. The image is loaded asynchronously by Coil, while the text fields
 * are set at once on the calling thread.
 */
package com.bradafen.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.utils.AmountUtils
import com.bradafen.user.R
import com.bradafen.user.model.HistoryOrderGoods

/**
 * desc : 历史订单模块-订单商品信息
 */
class
HistoryOrderGoodsView : RelativeLayout {

    // These are public, nullable and filled by findViewById, so every use goes through a safe call
    // and skips quietly if an id is missing from the layout.
    var ivGoodsCover: AppCompatImageView? = null
    var tvGoodsName: TextView? = null
    var tvGoodsAttrs: TextView? = null
    var tvGoodsPrice: TextView? = null
    var tvGoodsNum: TextView? = null
    var tvGoodsIntegral: TextView? = null

    // All three constructors repeat the same inflate and lookup steps, so any layout change must
    // be made in each one.
    constructor(ctx: Context) : super(ctx) {
        inflate(context, R.layout.user_item_myorder_goodsinfo, this)
        ivGoodsCover = findViewById(R.id.iv_goods_cover)
        tvGoodsName = findViewById(R.id.tv_goods_name)
        tvGoodsAttrs = findViewById(R.id.tv_goods_attrs)
        tvGoodsPrice = findViewById(R.id.tv_goods_price)
        tvGoodsNum = findViewById(R.id.tv_goods_num)
        tvGoodsIntegral = findViewById(R.id.tv_goods_integral)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        inflate(context, R.layout.user_item_myorder_goodsinfo, this)
        ivGoodsCover = findViewById(R.id.iv_goods_cover)
        tvGoodsName = findViewById(R.id.tv_goods_name)
        tvGoodsAttrs = findViewById(R.id.tv_goods_attrs)
        tvGoodsPrice = findViewById(R.id.tv_goods_price)
        tvGoodsNum = findViewById(R.id.tv_goods_num)
        tvGoodsIntegral = findViewById(R.id.tv_goods_integral)
    }

    /**
     * 给单条商品模块赋值。
     */
    @SuppressLint("SetTextI18n")
    fun setData(orderGoodDetail: HistoryOrderGoods) {
        // The request targets the image view and is enqueued on the shared Coil loader, so setData
        // returns before the image arrives.
        ivGoodsCover?.let {
            val loader: ImageLoader = Coil.imageLoader(it.context)
            val builder = ImageRequest.Builder(it.context).data(orderGoodDetail.goodsImgUrl).target(it)
            // The same colour is used as the placeholder while loading and on failure, so a broken
            // URL looks the same as a loading image.
            builder.placeholder(R.color.common_color_placeholder)
            builder.error(R.color.common_color_placeholder)
            loader.enqueue(builder.build())
        }
        tvGoodsName?.text = orderGoodDetail.goodsName
        // maxLines is reset on every bind rather than left to the layout.
        tvGoodsName?.maxLines = 3
        // The price is turned into a string, formatted by AmountUtils, prefixed with "¥" and then
        // passed through changeMoneyStyle.
        tvGoodsPrice?.text = ("¥" + "${AmountUtils.getAmountValue(orderGoodDetail.price.toString())}").changeMoneyStyle()
        // Quantity is shown with a multiplication sign, so a unit of 2 displays as "×2".
        tvGoodsNum?.text = "×${orderGoodDetail.unit}"
    }

    // This constructor takes a default style attribute and otherwise does the same setup as the
    // other two.
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        inflate(context, R.layout.user_item_myorder_goodsinfo, this)
        ivGoodsCover = findViewById(R.id.iv_goods_cover)
        tvGoodsName = findViewById(R.id.tv_goods_name)
        tvGoodsAttrs = findViewById(R.id.tv_goods_attrs)
        tvGoodsPrice = findViewById(R.id.tv_goods_price)
        tvGoodsNum = findViewById(R.id.tv_goods_num)
        tvGoodsIntegral = findViewById(R.id.tv_goods_integral)
    }
}
