/*
 * Computes offsets for a three-column grid so that each column gives up the same total width to
 * gaps.
 */
package com.bradafen.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Three-column grid spacing: [space] dp between columns and between rows, none at the outer edges. */
class ThireClumnsDecoration(space: Int) : RecyclerView.ItemDecoration() {
    private val spacePx = space * android.content.res.Resources.getSystem().displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % 3
        // With spacePx 30, column 0 gets left 0 and right 20, column 1 gets 10 and 10, and column
        // 2 gets 20 and 0, so each gap totals 30.
        outRect.left = (column * spacePx / 3).toInt()
        outRect.right = (spacePx - (column + 1) * spacePx / 3).toInt()
        if (position >= 3) outRect.top = spacePx.toInt()
    }
}
