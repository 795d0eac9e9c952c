/*
 * Maps banner pages back onto a list of items. The data, the loop flag and the click listener are
 * internal fields set from outside the class. When looping, the adapter reports an inflated page
 * count so swiping can run far in either direction. Every position passes through realPosition
 * before it reaches item lookup, view types or the click callback.
 */
package com.bradafen.ui.bannerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of a [BannerViewPager]: subclasses give the page layout and bind one item. When the banner
 * loops, positions run over many rounds of the data and are mapped back to the real index.
 */
abstract class BaseBannerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {
    internal var data: List<T> = emptyList()
    internal var isCanLoop = true
    internal var pageClickListener: BannerViewPager.OnPageClickListener? = null

    abstract fun getLayoutId(viewType: Int): Int

    protected abstract fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int)

    open fun getViewType(position: Int) = 0

    internal fun isLooping() = isCanLoop && data.size > 1

    /**
     * Modulo folds looped positions onto the data, so position 7 with 3 items gives 1. An empty
     * list gives 0, so the division never runs.
     */
    internal fun realPosition(position: Int) = if (data.isEmpty()) 0 else position % data.size

    /**
     * Looping needs at least two items; with 3 items the count is 1500.
     */
    override fun getItemCount() = if (isLooping()) data.size * LOOP_ROUNDS else data.size

    override fun getItemViewType(position: Int) = getViewType(realPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        view.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT; height = ViewGroup.LayoutParams.MATCH_PARENT }
        val holder = BaseViewHolder<T>(view)
        view.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) pageClickListener?.onPageClick(it, realPosition(pos))
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val real = realPosition(position)
        bindData(holder, data[real], real, data.size)
    }

    companion object {
        internal const val LOOP_ROUNDS = 500
    }
}
