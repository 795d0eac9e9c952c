/*
 * Draws "current/total" text centred in its own bounds. The pager drives it through setPageSize
 * and onPageSelected; size changes remeasure because the text width may change, page changes only
 * redraw.
 */
package com.bradafen.mall.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.zhpan.indicator.base.IIndicator

/**
 * 数字指示器：画出 "当前页/总页数"，如 "1/5"
 */
class FigureIndicatorView(context: Context) : View(context), IIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var pageSize = 0
    private var current = 0

    init {
        // Default size is 10 scaled pixels, so it follows the user's font scale.
        paint.textSize = 10 * resources.displayMetrics.scaledDensity
        paint.color = Color.WHITE
    }

    fun setTextSize(px: Int) {
        paint.textSize = px.toFloat()
        requestLayout()
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** The text now drawn. */
    fun getText(): String = "${current + 1}/$pageSize"

    override fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
        // A single page shows nothing to count.
        visibility = if (pageSize > 1) VISIBLE else GONE
        requestLayout()
    }

    override fun onPageSelected(position: Int) {
        // Position is 0-based, so position 2 of 5 pages draws "3/5".
        current = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is the text width plus 8dp on each side, height is 1.6 times the text size; the
        // parent's measure specs are ignored.
        val pad = (8 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(paint.measureText(getText()).toInt() + pad * 2, (paint.textSize * 1.6f).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centres glyphs vertically: with ascent -10 and descent 3, y is height/2 + 3.5.
        val y = height / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(getText(), width / 2f, y, paint)
    }
}
