/*
 * Measures and places the visible children in rows from the left, starting a new row when the next
 * child's width plus margins would pass the inner width. onMeasure and onLayout each apply the
 * wrapping rule on their own, so a change to one has to be matched in the other. onMeasure sums
 * row heights into a size, and onLayout turns the same rows into positions. forEachVisible skips
 * GONE children and casts each child's params to MarginLayoutParams, which the
 * generateLayoutParams and checkLayoutParams overrides make sure of.
 */
package com.bradafen.ui.tagflow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/** Lays its children out left to right, wrapping to a new line when a child no longer fits. */
open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an UNSPECIFIED width there is no limit to wrap at, so every child stays on one row.
        val limited = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        var lineWidth = 0
        var lineHeight = 0
        var width = 0
        var height = 0
        forEachVisible { child, lp ->
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The lineWidth > 0 guard lets a child wider than the row still take an empty row, so
            // each row holds at least one child. E.g. maxWidth 100, children 60 and 50: 60 + 50 >
            // 100, so the 50 starts row two and height gets the first row's height.
            if (limited && lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
            width = maxOf(width, lineWidth)
        }
        // Adds the last row, which the loop never closes; with no visible children height stays 0.
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Layout bounds are in the parent's coordinates, so r - l is this view's own width.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        forEachVisible { child, lp ->
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // Same wrap test as onMeasure; x > paddingLeft keeps an over-wide first child on its
            // row.
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            // The row height includes vertical margins, so the next row starts below the tallest
            // child's bottom margin.
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    private inline fun forEachVisible(action: (View, MarginLayoutParams) -> Unit) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) action(child, child.layoutParams as MarginLayoutParams)
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)

    /**
     * Params of any other type are converted through generateLayoutParams(p), so the cast in
     * forEachVisible holds.
     */
    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams
}
