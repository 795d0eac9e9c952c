/*
 * Tab entry backed by one title string; 0 is returned for both the selected and unselected icon.
 */
package com.bradafen.mall.model

import com.bradafen.ui.tablayout.listener.CustomTabEntity

// 文字标签, 无图标
class TabEntity(private val title: String) : CustomTabEntity {
    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = 0

    override fun getTabUnselectedIcon(): Int = 0
}
