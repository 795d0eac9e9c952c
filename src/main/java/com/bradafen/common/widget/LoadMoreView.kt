/*
 * Supplies the footer layout and its four state views to the list library's load-more module.
 */
package com.bradafen.common.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.R

/** Footer of paged lists: loading, failed (tap to retry), no more. */
class LoadMoreView : BaseLoadMoreView() {
    /**
     * Not attached to the parent; the parent only supplies layout params.
     */
    override fun getRootView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.common_load_more_view, parent, false)

    /**
     * Each id must exist in common_load_more_view; the module switches between these views as the
     * load state changes.
     */
    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_loading_view)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_complete_view)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_end_view)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.load_more_load_fail_view)
}
