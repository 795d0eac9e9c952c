/*
 * Binds a shop-remarks row in a multi-type list: the EditText shows the model's remarks, and each
 * edit is written straight back into that same model object. The current watcher is kept in the
 * view's tag, so a later bind of the reused view can detach it before rebinding.
 */
package com.bradafen.cart.adapter.provider

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.cart.R
import com.bradafen.cart.model.IOrderType
import com.bradafen.cart.model.OrderShopRemarksModel

/**
 * 确认订单商户备注：输入写回 OrderShopRemarksModel.remarks
 */
class OrderRemarksProvider : BaseItemProvider<IOrderType>() {

    override val layoutId: Int
        get() = R.layout.cart_item_order_remarks

    /**
     * Rows of view type 3 come here, and each must hold an OrderShopRemarksModel.
     */
    override val itemViewType: Int
        get() = 3

    override fun convert(helper: BaseViewHolder, data: IOrderType) {
        // Throws ClassCastException if a row of this type holds any other IOrderType.
        data as OrderShopRemarksModel
        val editText = helper.getView<EditText>(R.id.et_remarks)
        // A recycled row drops the watcher of the row it showed before.
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setText(data.remarks)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                data.remarks = s?.toString() ?: ""
            }
        }
        // Added only after setText, so filling the field during bind is not written back as an
        // edit.
        editText.addTextChangedListener(watcher)
        editText.tag = watcher
    }
}
