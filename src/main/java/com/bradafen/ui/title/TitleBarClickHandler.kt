package com.bradafen.ui.title

import android.view.View

/** What a title click does when the listener keeps the default: nothing beyond the click itself. */
object TitleBarClickHandler {
    @JvmStatic
    fun handle(listener: OnTitleBarListener, v: View?) = Unit
}
