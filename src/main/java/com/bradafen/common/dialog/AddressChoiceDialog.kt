/*
 * A bottom dialog built in onCreate: a quick adapter over a copy of mAddressList fills the
 * RecyclerView, and its click handler reads the tapped address back from mAddressList by position.
 * The two lists stay aligned only while neither one changes. mCurrent is shared between the click
 * handler, which sets it, and convert, which reads it to pick each row's colour.
 */
package com.bradafen.common.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.R
import com.bradafen.common.model.AddressBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.ui.dialog.CustomDialog

/**
 * 选择收货地址：列出用户的地址（当前地址高亮），点选即回调并关闭；"选择其他地址" 去新增地址
 */
class AddressChoiceDialog(
    context: Context,
    private var mCurrent: AddressBean?,
    private val mAddressList: List<AddressBean>,
    private val mCallBack: (AddressBean) -> Unit
) : CustomDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.common_dialog_address_choice)
        super.onCreateToBottom(savedInstanceState)
        setCanceledOnTouchOutside(true)
        val adapter = object : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.common_item_address_choice, mAddressList.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: AddressBean) {
                holder.setText(R.id.tv_address_name, "${item.contacts.orEmpty()} ${item.contactMobile.orEmpty()}")
                // Null parts are dropped and the rest are joined with no separator. For example,
                // province A, a null city and detail B give AB.
                holder.setText(R.id.tv_address_detail, listOfNotNull(item.firstName, item.secondName, item.thirdName, item.fourthName, item.detail).joinToString(""))
                // A null id never highlights, so when both ids are null the row uses
                // common_text_black instead of matching.
                val color = if (item.id != null && item.id == mCurrent?.id) R.color.common_color_primary else R.color.common_text_black
                holder.setTextColor(R.id.tv_address_detail, context.resources.getColor(color))
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val address = mAddressList[position]
            mCurrent = address
            // Refreshing before the callback redraws the highlight on the newly chosen address.
            adapter.notifyDataSetChanged()
            mCallBack(address)
            dismiss()
        }
        findViewById<RecyclerView>(R.id.rv_address_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        findViewById<TextView>(R.id.tv_address_add).setOnClickListener {
            dismiss()
            RouterActivityStart.startAddAddressActivity()
        }
        findViewById<android.view.View>(R.id.iv_address_close).setOnClickListener { dismiss() }
    }
}
