package com.bradafen.ui.tablayout.listener

/** One tab given to SlidingTabLayout.setTabData; an icon id of 0 means no icon. */
interface CustomTabEntity {
    fun getTabTitle(): String

    fun getTabSelectedIcon(): Int

    fun getTabUnselectedIcon(): Int
}
