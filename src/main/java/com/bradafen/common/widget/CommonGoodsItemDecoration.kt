package com.bradafen.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.base.utils.DisplayUtil

/** Two-column goods grid: [space] dp at the outer edges and below each row, a quarter of it on each side of the middle. */
class CommonGoodsItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (lp.spanSize != 1) return
        val px = DisplayUtil.dp2px(space)
        if (lp.spanIndex == 0) {
            outRect.left = px
            outRect.right = px / 4
        } else {
            outRect.left = px / 4
            outRect.right = px
        }
        outRect.bottom = px / 2
    }
}
