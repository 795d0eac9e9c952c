/*
 * Rebuilds one child view per adapter item whenever the adapter is set or notifies a change, and
 * drives each tag's selected state on tap. A click first runs toggle, which applies the select
 * limit, then calls the click listener. select is the one place that sets View.isSelected and
 * tells the adapter through onSelected or unSelected.
 */
package com.bradafen.ui.tagflow

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * FlowLayout filled from a [TagAdapter]. A tap reports to the click listener and toggles the tag's
 * selection (View.isSelected) within [setMaxSelectCount] (-1 = no limit, 0 = no selection; with 1 a
 * tap moves the selection).
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FlowLayout(context, attrs, defStyleAttr) {

    fun interface OnTagClickListener {
        fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean
    }

    private var tagAdapter: TagAdapter<*>? = null
    private var maxSelectCount = -1
    private var listener: OnTagClickListener? = null

    var adapter: TagAdapter<*>
        get() = tagAdapter!!
        set(value) {
            tagAdapter = value
            // The adapter keeps this callback, so its notifyDataChanged rebuilds this layout;
            // changeAdapter also runs once right away.
            value.onDataChanged = { changeAdapter() }
            changeAdapter()
        }

    fun setMaxSelectCount(count: Int) {
        maxSelectCount = count
    }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        this.listener = listener
    }

    private fun changeAdapter() {
        // All tags are recreated, so selection made by taps is lost; only items for which
        // setSelected returns true start selected again.
        removeAllViews()
        @Suppress("UNCHECKED_CAST") val adapter = tagAdapter as TagAdapter<Any?>
        for (i in 0 until adapter.count) {
            val item = adapter.getItem(i)
            val view = adapter.getView(this, i, item)
            addView(view)
            // Initial selection goes straight to select and is not held to maxSelectCount.
            if (adapter.setSelected(i, item)) select(i, view, true)
            view.setOnClickListener {
                toggle(i, view)
                listener?.onTagClick(view, i, this)
            }
        }
    }

    private fun toggle(position: Int, view: View) {
        // Deselecting is allowed whatever the limit.
        if (view.isSelected) return select(position, view, false)
        if (maxSelectCount == 0) return
        if (maxSelectCount == 1) {
            // With limit 1 every selected tag is cleared first, so the tap moves the selection.
            // With a limit above 1 a full set blocks the tap: e.g. limit 3 with 3 selected returns
            // without change.
            for (i in 0 until childCount) getChildAt(i).takeIf { it.isSelected }?.let { select(i, it, false) }
        } else if (maxSelectCount > 0 && (0 until childCount).count { getChildAt(it).isSelected } >= maxSelectCount) return
        select(position, view, true)
    }

    private fun select(position: Int, view: View, selected: Boolean) {
        view.isSelected = selected
        if (selected) tagAdapter?.onSelected(position, view) else tagAdapter?.unSelected(position, view)
    }
}
