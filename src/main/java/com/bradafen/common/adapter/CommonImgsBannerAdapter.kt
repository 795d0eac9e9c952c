/*
 * Banner adapter over plain image addresses. Position and page size are ignored, so pages differ
 * only by their string.
 */
package com.bradafen.common.adapter

import android.widget.ImageView
import coil.load
import com.bradafen.common.R
import com.bradafen.ui.bannerview.BaseBannerAdapter
import com.bradafen.ui.bannerview.BaseViewHolder

/**
 * 图片轮播：每页一张图（按地址加载，失败显示占位色）
 */
class CommonImgsBannerAdapter : BaseBannerAdapter<String>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.common_item_imgs_banner

    override fun bindData(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
        // Coil loads the string exactly as given.
        holder.findViewById<ImageView>(R.id.iv_banner_img).load(data) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
    }
}
