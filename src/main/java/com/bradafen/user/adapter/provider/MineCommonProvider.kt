/*
 * Binds a generic mine-page module as its title plus one text row per element. Each row passes its
 * element's target action to the component click helper. The fillElements function here is also
 * used by MineBannerProvider.
 */
package com.bradafen.user.adapter.provider

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element
import com.bradafen.user.R
import com.bradafen.user.model.IMineType
import com.bradafen.user.model.MineCommonType

/** 我的页通用模块：标题 + 各元素一行，点击按 targetAction 跳转 */
class MineCommonProvider : BaseItemProvider<IMineType>() {
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.user_item_mine_common

    override fun convert(helper: BaseViewHolder, item: IMineType) {
        val module = (item as MineCommonType).module
        // Falls back to componentName when the title or its value is null.
        helper.setText(R.id.tv_module_title, module.title?.value ?: module.componentName)
        fillElements(helper.getView(R.id.ll_elements), module.elements)
    }
}

/** 每个元素一行文字（text.value），点击交给组件点击分发 */
internal fun fillElements(container: LinearLayout, elements: List<Element>?) {
    // Removes rows from an earlier bind, so a recycled view does not list elements twice.
    container.removeAllViews()
    // A null list leaves the container empty.
    elements?.forEach { element ->
        val tv = TextView(container.context)
        tv.text = element.text.value
        // setPadding takes pixels, so the 12 is not scaled by screen density.
        tv.setPadding(0, 12, 0, 12)
        tv.click { CommonComponentClickHelper.homeComponentClick(element.targetAction, "我的页面") }
        container.addView(tv)
    }
}
