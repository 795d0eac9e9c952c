/*
 * Builds one list out of four row kinds: header image, section title, grid goods and list goods.
 * Each item's itemType picks the registered provider whose itemViewType matches.
 */
package com.bradafen.mall.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.bradafen.mall.adapter.provider.McdonaldGridProvider
import com.bradafen.mall.adapter.provider.McdonaldImgProvider
import com.bradafen.mall.adapter.provider.McdonaldListProvider
import com.bradafen.mall.adapter.provider.McdonaldTitleProvider
import com.bradafen.mall.model.IGoodsMcdonaldType

/**
 * 卡券兑换 / 麦当劳列表：头图、标题、网格商品、列表商品四种行
 */
class ProviderMcdonaldAdapter : BaseProviderMultiAdapter<IGoodsMcdonaldType>() {
    init {
        addItemProvider(McdonaldImgProvider())
        addItemProvider(McdonaldTitleProvider())
        addItemProvider(McdonaldGridProvider())
        addItemProvider(McdonaldListProvider())
    }

    /**
     * The type comes from the item itself; values 1 to 4 match the four providers registered
     * above.
     */
    override fun getItemType(data: List<IGoodsMcdonaldType>, position: Int): Int = data[position].itemType
}
