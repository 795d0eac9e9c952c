/*
 * Shows one order line item as a custom RelativeLayout. Each constructor inflates the same
 * goods-info layout into this view and caches seven child views in fields. setData then fills
 * those views from an OrderDetailRes, so it must run after construction. It loads the cover image,
 * shows or hides the safeguard tag, switches between price and exchange label, and builds the
 * attribute line from spec JSON or from a recharge account.
 */
package com.bradafen.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import coil.load
import com.google.gson.reflect.TypeToken
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.utils.AmountUtils
import com.bradafen.user.R
import com.bradafen.user.model.OrderDetailRes
import com.bradafen.user.model.SpecItem
import rxhttp.wrapper.utils.GsonUtil

class OrderGoodsView : RelativeLayout {

    /**
     * Child views looked up after inflation; they are nullable and every use goes through safe
     * calls, so a missing id only skips that update.
     */
    var ivGoodsCover: AppCompatImageView? = null
    var tvGoodsName: TextView? = null
    var tvGoodsAttrs: TextView? = null
    var tvGoodsPrice: TextView? = null
    var tvGoodsNum: TextView? = null

    var tvSafeguard: TextView? = null

    var tvExchangeLabel: TextView? = null


    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.user_item_myorder_goodsinfo, this)
        ivGoodsCover = findViewById(R.id.iv_goods_cover)
        tvGoodsName = findViewById(R.id.tv_goods_name)
        tvGoodsAttrs = findViewById(R.id.tv_goods_attrs)
        tvGoodsPrice = findViewById(R.id.tv_goods_price)
        tvGoodsNum = findViewById(R.id.tv_goods_num)
        tvSafeguard = findViewById(R.id.tv_safeguard)
        tvExchangeLabel = findViewById(R.id.tv_exchange_label)
    }

    /**
     * Constructor used for XML inflation; it repeats the same inflate-and-lookup steps as the
     * other two, so any new child view must be bound in all three.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(context, R.layout.user_item_myorder_goodsinfo, this)
        ivGoodsCover = findViewById(R.id.iv_goods_cover)
        tvGoodsName = findViewById(R.id.tv_goods_name)
        tvGoodsAttrs = findViewById(R.id.tv_goods_attrs)
        tvGoodsPrice = findViewById(R.id.tv_goods_price)
        tvGoodsNum = findViewById(R.id.tv_goods_num)
        tvSafeguard = findViewById(R.id.tv_safeguard)
        tvExchangeLabel = findViewById(R.id.tv_exchange_label)
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        View.inflate(context, R.layout.user_item_myorder_goodsinfo, this)
        ivGoodsCover = findViewById(R.id.iv_goods_cover)
        tvGoodsName = findViewById(R.id.tv_goods_name)
        tvGoodsAttrs = findViewById(R.id.tv_goods_attrs)
        tvGoodsPrice = findViewById(R.id.tv_goods_price)
        tvGoodsNum = findViewById(R.id.tv_goods_num)
        tvSafeguard = findViewById(R.id.tv_safeguard)
        tvExchangeLabel = findViewById(R.id.tv_exchange_label)
    }


    @SuppressLint("SetTextI18n")
    fun setData(orderGoodDetail: OrderDetailRes, goodType: Int = 0) {
        ivGoodsCover?.load(orderGoodDetail.skuImgUrl) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
        // A null or empty safeguard uses GONE rather than INVISIBLE, so the tag takes no space.
        if (orderGoodDetail.safeguard.isNullOrEmpty()) {
            tvSafeguard?.visibility = View.GONE
        } else {
            tvSafeguard?.visibility = View.VISIBLE
            tvSafeguard?.text = orderGoodDetail.safeguard
        }
        // An empty skuName falls back to spuName.
        var goodsName = if (TextUtils.isEmpty(orderGoodDetail.skuName)) {
            orderGoodDetail.spuName
        } else {
            orderGoodDetail.skuName
        }
        if (goodType == 1) {//兑换券类型商品
            tvGoodsPrice?.visibility = View.GONE
            tvExchangeLabel?.visibility = View.VISIBLE
        } else {
            tvGoodsPrice?.visibility = View.VISIBLE
            tvExchangeLabel?.visibility = View.GONE
        }
        tvGoodsName?.text = goodsName
        // For goodsSpuType 1, specJson such as [{"name":"Color","value":"Red"}] becomes
        // "Color【Red】 ". When specJson is empty, the attribute text is left unchanged.
        if (orderGoodDetail.goodsSpuType == 1) {
            val buffer = StringBuffer()
            val specJson = orderGoodDetail.specJson
            if (!TextUtils.isEmpty(specJson)) {
                val type = object : TypeToken<MutableList<SpecItem>>() {}.type
                val specList: MutableList<SpecItem> = GsonUtil.fromJson(specJson, type)
                specList.forEach {
                    buffer.append(it.name + "【" + it.value + "】 ")
                }
                tvGoodsAttrs?.text = buffer.toString()
            }
        } else {
            // Other types show the recharge account label, with nothing after it when
            // rechargeMobile is null.
            tvGoodsAttrs?.text = "充值账号：" + (orderGoodDetail.rechargeMobile ?: "")
        }
        // The price text is set even when goodType 1 has hidden it.
        tvGoodsPrice?.text = "¥${AmountUtils.getAmountValue("${orderGoodDetail.unitPrice}")}".changeMoneyStyle()
        // Quantity gets a multiplication sign, so unit 2 shows as "×2".
        tvGoodsNum?.text = "×" + orderGoodDetail.unit
    }
}
