/*
 * Binds the recommend-section title row (view type 12) by loading the module background image into
 * the title ImageView, or clearing it when there is no image.
 */
package com.bradafen.home.adapter.provider

import android.widget.ImageView

import coil.load

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.home.R
import com.bradafen.home.model.HomeFeedTitle
import com.bradafen.home.model.IHomeRecommendType

/**
 * 首页推荐标题provider
 */
class HomeRecommendTitleProvider : BaseItemProvider<IHomeRecommendType>() {
    override val layoutId: Int get() {
        return R.layout.common_recommend_title_layout
    }

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        val module = (data as HomeFeedTitle).module
        // A missing background or image becomes an empty string, and then the image is cleared.
        val titleImageUrl = module.background?.image.orEmpty()
        val titleImageView = helper.getView<ImageView>(R.id.iv_recommend_title)
        if (titleImageUrl.isNotEmpty()) {
            titleImageView.load(titleImageUrl)
        } else {
            // Loading null also replaces any image left from an earlier bind of this recycled
            // view.
            titleImageView.load(null as String?)
        }
    }


    override val itemViewType: Int get() {
        return 12
    }
}
