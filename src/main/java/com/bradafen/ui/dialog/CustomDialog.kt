/*
 * Styles the dialog window at creation with a transparent background. The window is either centred
 * at a fixed share of the screen width, or docked full-width at the bottom with its own animation.
 * onCreateToBottom calls Dialog's own onCreate, so it skips the centred setup in this class's
 * onCreate.
 */
package com.bradafen.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.bradafen.ui.R

/** Base dialog: [onCreate] shows it centred, [onCreateToBottom] as a full-width sheet at the bottom. */
open class CustomDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.UiCustomDialog) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            // Width is 80% of the display, so a 1080 px wide screen gives 864 px; height follows
            // the content.
            setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    protected open fun onCreateToBottom(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.UiCustomDialogBottomAnim)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
