/*
 * Holds one banner page view and gives typed lookup of its children.
 */
package com.bradafen.ui.bannerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one banner page. */
open class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <V : View> findViewById(id: Int): V = itemView.findViewById(id)
}
