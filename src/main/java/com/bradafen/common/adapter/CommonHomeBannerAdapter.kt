/*
 * Banner adapter for home elements. Every page inflates the home banner layout and loads the
 * element's image with Coil, and position and page size play no part.
 */
package com.bradafen.common.adapter

import android.widget.ImageView
import coil.load
import com.bradafen.common.R
import com.bradafen.common.model.Element
import com.bradafen.ui.bannerview.BaseBannerAdapter
import com.bradafen.ui.bannerview.BaseViewHolder

/** Home banner pages: each element's image. */
class CommonHomeBannerAdapter : BaseBannerAdapter<Element>() {

    override fun getLayoutId(viewType: Int) = R.layout.common_item_home_banner

    override fun bindData(holder: BaseViewHolder<Element>, data: Element, position: Int, pageSize: Int) {
        // The placeholder colour shows while the image loads and also replaces it when loading
        // fails, so failed pages show that colour instead of an empty view.
        holder.findViewById<ImageView>(R.id.iv_banner).load(data.image) {
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }
    }
}
