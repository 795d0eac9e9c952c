/*
 * Binds the shop header row (view type 2) of the cart: shop name and icon, either a select
 * checkbox or a not-buyable icon, and a row click that opens the shop. The owner sets mIsEdit and
 * registers an OnCheckChangeListener; a checkbox tap reports the whole adapter list and the row
 * position to that listener. A refresh with PAYLOAD_SHOP re-syncs only the checkbox and does not
 * reload the icon.
 */
package com.bradafen.cart.adapter.provider

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.cart.R
import com.bradafen.cart.listener.OnCheckChangeListener
import com.bradafen.cart.model.CartMerchantModel
import com.bradafen.cart.model.ICartType
import com.bradafen.common.router.RouterActivityStart

/**
 * 购物车商铺信息
 *
 */
class CartShopProvider : BaseItemProvider<ICartType>() {
    private var mOnCheckChangeListener: OnCheckChangeListener? = null
    /**
     * Read only in convert, so after changing it the owner must rebind the rows for the checkbox
     * visibility to follow.
     */
    var mIsEdit = false

    /**
     * 设置勾选回调
     * @param listener
     */
    fun setOnCheckChangeListener(listener: OnCheckChangeListener) {
        mOnCheckChangeListener = listener
    }

    override val layoutId: Int
        get() = R.layout.cart_item_shop_layout

    override val itemViewType: Int
        get() = 2

    override fun onClick(helper: BaseViewHolder, view: View, data: ICartType, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is CartMerchantModel) {
            //进入店铺
            RouterActivityStart.startShopActivity(data.merchantId, data.merchantName, data.merchantImg ?: "")
        }

    }


    override fun convert(helper: BaseViewHolder, data: ICartType) {
        data as CartMerchantModel
        helper.setText(R.id.tv_shop_name, data.merchantName)
        val imageView = helper.getView<ImageView>(R.id.iv_shop_icon)
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(data.merchantImg)
                .target(imageView)
                .build()
        )
        // Edit mode shows the checkbox even for a shop that is not on sale, so such a shop can
        // still be selected while editing.
        if (data.saleState || mIsEdit) {
            helper.setVisible(R.id.cb_shop, true)
            helper.setVisible(R.id.iv_not_buy, false)
        } else {
            helper.setVisible(R.id.cb_shop, false)
            helper.setVisible(R.id.iv_not_buy, true)
        }

        val checkBox = helper.getView<CheckBox>(R.id.cb_shop)
        checkBox.isChecked = data.selectState
        checkBox.setOnClickListener {
            val dataSource = getAdapter()?.data
            // isChecked is already toggled when the click listener runs, so it carries the new
            // state; the !! throws if the provider is not attached to an adapter.
            mOnCheckChangeListener?.onCheckedChanged(dataSource!!, helper.adapterPosition, checkBox.isChecked, data.itemType)
            mOnCheckChangeListener?.onCalculateChanged(data)
        }

    }

    override fun convert(helper: BaseViewHolder, data: ICartType, payloads: List<Any>) {
        super.convert(helper, data, payloads)
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            // Any other payload leaves the row untouched, and only the first payload in the list
            // is read.
            if (payload is Int && PAYLOAD_SHOP == payload) {
                val model = data as CartMerchantModel
                helper.getView<CheckBox>(R.id.cb_shop).isChecked = model.selectState
            }
        } else {
            convert(helper, data)
        }

    }

    companion object {
        const val PAYLOAD_SHOP = 2
    }
}
