/*
 * One class serves two row types: the constructor fixes the view type and a source label, and
 * ProviderFukaAdapter registers one instance for brand and one for special merchants. Each bind
 * sets the title, configures the horizontal list and gives it a new adapter over a copy of the
 * module's elements; taps report the element's text under that label.
 */
package com.bradafen.home.adapter.provider.fuka

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element
import com.bradafen.common.model.Module
import com.bradafen.home.R
import com.bradafen.home.model.BrandMerchant
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.model.SpecialMerchant
import com.bradafen.home.widget.HomeHorizontalDecoration

/** Brand (16) or special (17) merchant module: its title over a sideways list of merchant images; a tap runs the element's action. */
class FukaMerchantModuleProvider(override val itemViewType: Int, private val source: String) : BaseItemProvider<IHomeRecommendType>() {
    override val layoutId: Int get() = R.layout.home_item_recommend_brand

    override fun convert(helper: BaseViewHolder, data: IHomeRecommendType) {
        // Anything not a BrandMerchant is cast to SpecialMerchant, so other row types throw here.
        val module: Module = if (data is BrandMerchant) data.module else (data as SpecialMerchant).module
        helper.setText(R.id.tv_title, module.title?.value)
        val list = helper.getView<RecyclerView>(R.id.rv_goods_list)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // View holders are recycled and rebound, so the spacing is added only the first time;
        // otherwise each bind would stack another 10f gap.
        if (list.itemDecorationCount == 0) list.addItemDecoration(HomeHorizontalDecoration(10f))
        list.adapter = object : BaseQuickAdapter<Element, BaseViewHolder>(R.layout.home_brand_item, module.elements.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: Element) {
                holder.getView<ImageView>(R.id.iv_brand_img).load(item.image)
                // A null text value is sent as an empty string.
                holder.itemView.click { CommonComponentClickHelper.homeComponentClick(item.targetAction, source, item.text.value.orEmpty()) }
            }
        }
    }
}
