package com.bradafen.ui.tablayout.listener

/** One tab given to SlidingTabLayout.setTabData. */
interface CustomTabEntity {
    val tabTitle: String
}
