/*
 * Binds a HomeRecommendItemBean to a banner page by loading its icon URL with Coil into iv_banner.
 */
package com.bradafen.common.adapter

import android.widget.ImageView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.bradafen.common.R
import com.bradafen.common.model.item.HomeRecommendItemBean
import com.bradafen.ui.bannerview.BaseBannerAdapter
import com.bradafen.ui.bannerview.BaseViewHolder

class CommonBannerAdapter :
    BaseBannerAdapter<HomeRecommendItemBean>() {

    override fun getLayoutId(viewType: Int) = R.layout.common_item_banner

    override fun bindData(holder: BaseViewHolder<HomeRecommendItemBean>, data: HomeRecommendItemBean, position: Int, pageSize: Int) {
        val iv_banner: ImageView = holder.findViewById(R.id.iv_banner)
        val picUrl = data.icon
        iv_banner.load(picUrl){
            // Coil's RoundedCornersTransformation takes radii in pixels, so each corner gets 4 px
            // at any screen density.
            transformations(RoundedCornersTransformation(4f, 4f, 4f, 4f))
        }
    }
}
