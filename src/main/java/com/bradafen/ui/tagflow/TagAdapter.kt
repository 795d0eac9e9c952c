package com.bradafen.ui.tagflow

import android.view.View

/** Data of a TagFlowLayout: one tag view per item. */
abstract class TagAdapter<T>(private val data: List<T>?) {
    internal var onDataChanged: (() -> Unit)? = null

    val count: Int get() = data?.size ?: 0

    fun getItem(position: Int): T = data!![position]

    fun notifyDataChanged() {
        onDataChanged?.invoke()
    }

    abstract fun getView(parent: FlowLayout?, position: Int, t: T?): View

    /** Whether the tag starts selected. */
    open fun setSelected(position: Int, t: T?): Boolean = false

    open fun onSelected(position: Int, view: View?) {}

    open fun unSelected(position: Int, view: View?) {}
}
