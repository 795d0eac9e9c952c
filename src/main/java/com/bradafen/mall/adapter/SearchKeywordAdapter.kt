/*
 * Shows search suggestion words, one per row, binding each item's keyWord into the row's text view
 * and nothing else.
 */
package com.bradafen.mall.adapter

import com.bradafen.mall.R
import com.bradafen.mall.model.SearchKeywordModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 搜索提示词
 */
class SearchKeywordAdapter : BaseQuickAdapter<SearchKeywordModel, BaseViewHolder>(R.layout.mall_item_search_keyword) {

    override fun convert(holder: BaseViewHolder, item: SearchKeywordModel) {
        holder.setText(R.id.tv_keyword, item.keyWord)
    }
}
