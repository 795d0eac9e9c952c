/*
 * Lays out grid cells so every gap between columns and between rows is the configured dp width,
 * with nothing at the outer edges or above the first row.
 */
package com.bradafen.home.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.base.utils.DisplayUtil

/** Brand grid: [space] dp between columns and between rows, none at the outer edges. */
class RecommendBrandDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        val px = DisplayUtil.dp2px(space)
        val span = manager.spanCount
        val column = position % span
        // Each gap is a right inset plus the next left inset: with 3 spans and 30 px, columns 0, 1
        // and 2 get 0/20, 10/10 and 20/0.
        outRect.left = column * px / span
        outRect.right = px - (column + 1) * px / span
        if (position >= span) outRect.top = px
    }
}
