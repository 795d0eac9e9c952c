/*
 * Binds voucher buttons into cells that show an icon, a name and an available-count badge.
 */
package com.bradafen.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.model.VoucherHomeButtonBean
import com.bradafen.home.R

class VoucherGridAdapter : BaseQuickAdapter<VoucherHomeButtonBean, BaseViewHolder>
    (R.layout.home_voucher_item) {
    override fun convert(helper: BaseViewHolder, item: VoucherHomeButtonBean) {
         val icon= helper.getView<ImageView>(R.id.item_voucher_icon)
        icon.load(item.voucherImgMain)
         helper.setText(R.id.item_voucher_title,item.voucherName)
        val tv:TextView= helper.getView(R.id.tv_voucher_count)
        // The badge is hidden when the count is null, empty or not above zero. For example, "3"
        // passes both checks and is shown as 3 followed by a suffix, while "0" hides it.
        if (item.availableVoucherTotal.isNullOrEmpty()
            ||Integer.parseInt(item.availableVoucherTotal!!)<=0
        ){
            tv.visibility=View.GONE
        }else{
            tv.visibility=View.VISIBLE
            tv.text=item.availableVoucherTotal+"张"
        }
    }
}
