/*
 * Two callbacks, each given a tab position: one for selection, one for reselection.
 */
package com.bradafen.ui.tablayout.listener

interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
