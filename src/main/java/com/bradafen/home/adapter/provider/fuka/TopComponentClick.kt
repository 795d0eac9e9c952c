package com.bradafen.home.adapter.provider.fuka

import android.view.View
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element

/** A tap on a 福卡 top entry runs its action. */
class TopComponentClick(private val element: Element) : (View) -> Unit {
    override fun invoke(view: View) = CommonComponentClickHelper.homeComponentClick(element.targetAction, "福卡顶部", element.text.value.orEmpty())
}
