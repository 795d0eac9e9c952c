/*
 * Draws a centred row of rounded bars sized in dp, and tracks the selected page through a callback
 * on the attached ViewPager2. setViewPager2 supplies the bar count and the starting page, and the
 * callback then repaints on each selection. Measuring and drawing use the same width formula, so
 * the row fits what was measured.
 */
package com.bradafen.ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.bradafen.ui.R

/** Row of short bars, one per page of a ViewPager2; the current page's bar is in the selected colour. */
class ViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val barWidth = 10 * density
    private val barHeight = 3 * density
    private val gap = 4 * density
    private val normalColor: Int
    private val selectedColor: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var count = 0
    private var current = 0
    private var viewPager: ViewPager2? = null
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator)
        normalColor = a.getColor(R.styleable.ViewPagerIndicator_vpi_normal_color, Color.parseColor("#FFDDDDDD"))
        selectedColor = a.getColor(R.styleable.ViewPagerIndicator_vpi_selected_color, Color.parseColor("#FFFF5000"))
        a.recycle()
    }

    fun setViewPager2(viewPager: ViewPager2, count: Int) {
        // Unregistering from any earlier pager stops that pager from moving the highlight.
        this.viewPager?.unregisterOnPageChangeCallback(callback)
        this.viewPager = viewPager
        this.count = count
        current = viewPager.currentItem
        viewPager.registerOnPageChangeCallback(callback)
        // Layout is requested because the count changes the measured width.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For 5 bars at density 2, the width is 5*20 + 4*8 = 132 px plus padding. A count of 0
        // gives 0 because the gap term is clamped.
        val w = (count * barWidth + (count - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val h = barHeight.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val total = count * barWidth + (count - 1).coerceAtLeast(0) * gap
        var left = (width - total) / 2
        val top = (height - barHeight) / 2
        for (i in 0 until count) {
            // current is the pager position as given, so a position at or beyond count highlights
            // no bar.
            paint.color = if (i == current) selectedColor else normalColor
            rect.set(left, top, left + barWidth, top + barHeight)
            // A corner radius of half the bar height gives fully rounded ends.
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint)
            left += barWidth + gap
        }
    }
}
