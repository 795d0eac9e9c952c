package com.bradafen.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Vertical list spacing: [space] px above every item and below the last one. */
class AddressListSpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = space
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) outRect.bottom = space
    }
}
