/*
 * Spacing for the card exchange grid: span-1 goods get side and bottom gaps by column, full-span
 * rows side gaps only.
 */
package com.bradafen.mall.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.base.utils.DisplayUtil

/**
 * 卡券/麦当劳列表间距：网格商品左右留 [fSpace] dp（中间各四分之一），列表行左右留 [fSpace] dp
 */
class MdListDecoration(private val fSpace: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val px = DisplayUtil.dp2px(fSpace)
        if (lp.spanSize == 1) {
            // The left column gets the full gap outside and a quarter inside, so px 40 gives left
            // 40, right 10.
            outRect.left = if (lp.spanIndex == 0) px else px / 4
            outRect.right = if (lp.spanIndex == 0) px / 4 else px
            outRect.bottom = px / 2
        } else if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = px
            outRect.right = px
        }
    }
}
