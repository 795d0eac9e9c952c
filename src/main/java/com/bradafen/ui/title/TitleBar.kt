/*
 * Builds a FrameLayout holding three children made in code: an image on the start side, a
 * single-line title centred over the whole bar, and a text on the end side. Styled attributes
 * supply the title, the icon (a back drawable when unset), the right text and its colour; sizes
 * are turned from dp and sp into pixels. Each child's click is forwarded to one listener, which
 * can be replaced at any time; until one is set, clicks do nothing.
 */
package com.bradafen.ui.title

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bradafen.ui.R

/** Title bar: back button on the left, centred title, optional text on the right. */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val leftView = ImageView(context)
    val titleView = TextView(context)
    val rightView = TextView(context)
    private var listener: OnTitleBarListener? = null

    init {
        // 44dp minimum height and 12dp side padding converted to pixels; e.g. density 3 gives
        // 132px and 36px.
        val dp = resources.displayMetrics.density
        minimumHeight = (44 * dp).toInt()
        val pad = (12 * dp).toInt()
        leftView.setPadding(pad, 0, pad, 0)
        rightView.setPadding(pad, 0, pad, 0)
        rightView.gravity = Gravity.CENTER_VERTICAL
        titleView.setTextColor(Color.BLACK)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.setSingleLine()
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        titleView.text = a.getString(R.styleable.TitleBar_title)
        leftView.setImageResource(a.getResourceId(R.styleable.TitleBar_leftIcon, R.drawable.ui_title_back))
        rightView.text = a.getString(R.styleable.TitleBar_rightTitle)
        rightView.setTextColor(a.getColor(R.styleable.TitleBar_rightTitleColor, Color.DKGRAY))
        a.recycle()
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START or Gravity.CENTER_VERTICAL))
        // Gravity.CENTER in a FrameLayout centres the title over the full width, not between the
        // side views, so a long title can overlap them.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))
        leftView.setOnClickListener { listener?.onLeftClick(it) }
        // Goes through the interface default, which hands the click to TitleBarClickHandler unless
        // overridden.
        titleView.setOnClickListener { listener?.onTitleClick(it) }
        rightView.setOnClickListener { listener?.onRightClick(it) }
    }

    /**
     * Returns this for chained calls; passing null stops all three click callbacks.
     */
    fun setOnTitleBarListener(listener: OnTitleBarListener?): TitleBar = apply { this.listener = listener }

    /** Runs [onClick] for a click on the back button. */
    fun setOnTitleBarListener(onClick: (View?) -> Unit): TitleBar = setOnTitleBarListener(object : OnTitleBarListener {
        // Only onLeftClick is overridden, so the title click keeps the interface default and the
        // right click does nothing.
        override fun onLeftClick(v: View?) = onClick(v)
    })

    fun setTitle(title: CharSequence?): TitleBar = apply { titleView.text = title }

    fun setRightTitleColor(color: Int): TitleBar = apply { rightView.setTextColor(color) }
}
