// Stand-in for zhpan viewpagerindicator's IndicatorView (not served): a row of dots, the current page's darker.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zhpan.indicator.base.IIndicator

/**
 * Dot sizes and colours are fixed here and onPageScrolled does nothing, while the library's
 * indicator is configurable and can follow the scroll.
 */
class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr), IIndicator {
    private val dot = 6 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pageSize = 0
    private var current = 0

    override fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
        requestLayout()
    }

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension((pageSize * dot * 2).toInt(), dot.toInt())

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until pageSize) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(i * dot * 2 + dot, dot / 2, dot / 2, paint)
        }
    }
}
