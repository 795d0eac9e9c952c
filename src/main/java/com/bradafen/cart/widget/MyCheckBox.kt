/*
 * A CheckBox whose box ignores user clicks, because toggle does nothing. Click listeners still
 * run, but only setChecked from code changes the state. performClick plays a click sound when the
 * base call returns false.
 */
package com.bradafen.cart.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.widget.CheckBox

@SuppressLint("AppCompatCustomView")
public class MyCheckBox:CheckBox {


    constructor(context: Context?):super(context)

    constructor(context: Context?,attr: AttributeSet?):super(context, attr)

    constructor(context: Context?,attr: AttributeSet?,defStyleAttr:Int):super(context, attr, defStyleAttr)

    // Clicking does not change the checked state; it is only set from code
    override fun toggle() {
    }

    override fun performClick(): Boolean {
        val result = super.performClick()
        if (!result) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return result
    }
}
