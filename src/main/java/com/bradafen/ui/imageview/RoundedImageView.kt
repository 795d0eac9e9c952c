/*
 * Clips the image drawing to a rounded rectangle or an oval, rebuilt on each draw from the view's
 * current size. With no radius and no oval flag, it draws unclipped.
 */
package com.bradafen.ui.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bradafen.ui.R

/** ImageView whose picture is clipped to rounded corners (attr riv_corner_radius) or a circle (riv_oval). */
class RoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float
    var isOval: Boolean
    private val path = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0f)
        isOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius <= 0f && !isOval) return super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.reset()
        // Oval mode wins over cornerRadius when both are set.
        if (isOval) path.addOval(rect, Path.Direction.CW) else path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Saving first lets restoreToCount drop the clip afterwards, so drawing done on the canvas
        // after this view is not clipped as well.
        val save = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
