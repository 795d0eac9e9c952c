/*
 * Builds a row of equally weighted TextViews inside a rounded outline, and restyles them whenever
 * currentTab is assigned. A click on a tab either reports a reselect or moves the selection and
 * reports it. setTabData rebuilds the tabs and resets the selection to the first one.
 */
package com.bradafen.ui.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.bradafen.ui.R
import com.bradafen.ui.tablayout.listener.OnTabSelectListener

/** Segmented control: equal-width text tabs in a rounded frame, the current one filled with the indicator colour. */
class SegmentTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val radius = 100 * resources.displayMetrics.density
    private val indicatorColor: Int
    private val selectColor: Int
    private val unselectColor: Int
    private val textSize: Float
    private var listener: OnTabSelectListener? = null

    var currentTab = 0
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val tv = getChildAt(i) as TextView
                tv.setTextColor(if (i == value) selectColor else unselectColor)
                // The selected tab gets a fresh fill in the indicator colour, and the other tabs
                // lose their background. An index outside the tabs leaves all of them unselected.
                tv.background = if (i == value) GradientDrawable().apply { setColor(indicatorColor); cornerRadius = radius } else null
            }
        }

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.UiTabLayout)
        indicatorColor = a.getColor(R.styleable.UiTabLayout_tl_indicator_color, Color.parseColor("#FFFF5000"))
        selectColor = a.getColor(R.styleable.UiTabLayout_tl_textSelectColor, Color.WHITE)
        // Unselected text defaults to the indicator colour, the reverse of the white text on the
        // selected tab's indicator fill.
        unselectColor = a.getColor(R.styleable.UiTabLayout_tl_textUnselectColor, indicatorColor)
        textSize = a.getDimension(R.styleable.UiTabLayout_tl_textsize, 13 * resources.displayMetrics.scaledDensity)
        a.recycle()
        // The outline stroke is the density cut to whole pixels, with a minimum of 1, so density
        // 2.75 gives 2 px.
        background = GradientDrawable().apply { setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), indicatorColor); cornerRadius = radius }
    }

    fun setTabData(titles: Array<String>) {
        removeAllViews()
        titles.forEachIndexed { i, title ->
            val tv = TextView(context)
            tv.text = title
            tv.gravity = Gravity.CENTER
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            tv.setOnClickListener {
                // Clicking the current tab only calls onTabReselect. Otherwise the selection moves
                // before onTabSelect runs, so the listener already sees the new currentTab.
                if (currentTab == i) listener?.onTabReselect(i)
                else {
                    currentTab = i
                    listener?.onTabSelect(i)
                }
            }
            addView(tv, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // Assigning 0 after building applies the selected style; an empty titles array leaves
        // nothing to style.
        currentTab = 0
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }
}
