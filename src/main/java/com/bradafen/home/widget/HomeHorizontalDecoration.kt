package com.bradafen.home.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.base.utils.DisplayUtil

/** Horizontal list spacing: [space] dp before the first item and after every item. */
class HomeHorizontalDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = DisplayUtil.dp2px(space)
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = px
        outRect.right = px
    }
}
