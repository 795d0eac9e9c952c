package com.bradafen.home.adapter.provider.fuka

import android.view.View
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element

/** A tap on a 福卡 menu entry runs its action. */
class MenuItemClick(private val element: Element) : (View) -> Unit {
    override fun invoke(view: View) = CommonComponentClickHelper.homeComponentClick(element.targetAction, "福卡菜单", element.text.value.orEmpty())
}
