/*
 * Binds voucher buttons as square tiles sized from the screen width. Each bind resizes the item
 * view, loads the voucher image as its background with a mipmap fallback, then writes the type
 * name and the voucher name. The available count is appended to the type name when it is positive.
 */
package com.bradafen.home.adapter.provider

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.extension.loadBg
import com.bradafen.common.model.VoucherHomeButtonBean
import com.bradafen.home.R

class HomeVoucherAdapter : BaseQuickAdapter<VoucherHomeButtonBean, BaseViewHolder>(R.layout.home_item_voucher) {
    private val mItemMargin = 15f
    private val mColumn = 3
    private val mOverSpace = 30f //超出的部分
    private var mScreenWidth: Int = ScreenUtils.getScreenWidth()
    override fun convert(helper: BaseViewHolder, item: VoucherHomeButtonBean) {
        val layoutParams = helper.itemView.layoutParams
        // With more than three items, 30dp of overhang is also subtracted so that a partial tile
        // shows. For example, if dp2px(90) gives 270px on a 1080px screen, the width is
        // (1080-270)/3 = 270px.
        layoutParams.width = if (data.isNotEmpty() && data.size > mColumn) {
            (mScreenWidth - DisplayUtil.dp2px(mItemMargin * (mColumn + 1) + mOverSpace)) / mColumn
        } else {
            (mScreenWidth - DisplayUtil.dp2px(mItemMargin * (mColumn + 1))) / mColumn
        }
        // The height copies the width, which keeps the tile square.
        layoutParams.height = layoutParams.width
        helper.itemView.layoutParams = layoutParams
        helper.itemView.loadBg(context, item.voucherImgMain, null, R.mipmap.home_voucher_bg)
        if (item.availableVoucherTotal.isNullOrEmpty()) {
            helper.setText(R.id.tv_voucher_type, item.voucherTypeName)
        } else {
            // The total is parsed as an Int. A total of "3" gives "Type(3)", while "0" or a
            // negative value shows only the type name.
            if (item.availableVoucherTotal!!.toInt() > 0) {
                helper.setText(R.id.tv_voucher_type, "${item.voucherTypeName}(${item.availableVoucherTotal ?: 0})")
            } else {
                helper.setText(R.id.tv_voucher_type, item.voucherTypeName)
            }
        }

        helper.setText(R.id.tv_voucher_name, item.voucherName)
    }
}
