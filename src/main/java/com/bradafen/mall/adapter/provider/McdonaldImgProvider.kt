/*
 * Binds the header image row, type 1, loading the item's image address with Coil.
 */
package com.bradafen.mall.adapter.provider

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.mall.R
import com.bradafen.mall.model.IGoodsMcdonaldType
import com.bradafen.mall.model.McdonaldImgModel

/** 头图行（空地址时显示占位色） */
class McdonaldImgProvider : BaseItemProvider<IGoodsMcdonaldType>() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.mall_item_md_img

    override fun convert(helper: BaseViewHolder, item: IGoodsMcdonaldType) {
        val image = (item as McdonaldImgModel).image
        // An empty address skips the load, so the view keeps whatever it showed before, possibly
        // an earlier image in a recycled row; otherwise the placeholder colour covers loading and
        // failure.
        if (image.isNotEmpty()) {
            helper.getView<ImageView>(R.id.iv_md_img).load(image) {
                placeholder(R.color.common_color_placeholder)
                error(R.color.common_color_placeholder)
            }
        }
    }
}
