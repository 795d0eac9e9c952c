package com.bradafen.ui.pagemenu.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One menu entry of a PageMenuLayout: [initView] runs once after creation, [bindView] per bind. */
abstract class AbstractHolder<T>(val itemView: View) {
    abstract fun initView(itemView: View)

    abstract fun bindView(holder: RecyclerView.ViewHolder?, data: T, position: Int)
}
