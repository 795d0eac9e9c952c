package com.bradafen.home.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.base.utils.DisplayUtil

/** Two-column patch images: [space] dp at the outer edges, half of it between the columns and below each row. */
class HomePatchAreaDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        val px = DisplayUtil.dp2px(space)
        outRect.left = if (lp.spanIndex == 0) px else px / 4
        outRect.right = if (lp.spanIndex == 0) px / 4 else px
        outRect.bottom = px / 2
    }
}
