/*
 * Keeps a LinearLayout of padded tabs inside a horizontal scroll view, and draws an underline that
 * slides between tabs while a ViewPager is dragged. scrollPosition and scrollOffset hold the
 * underline's place. The pager listener updates them during scrolls. Assigning currentTab resets
 * them, recolours the tabs and scrolls the selected one to the centre. The currentTab setter and
 * the pager's onPageSelected feed each other, and a guard stops the loop.
 */
package com.bradafen.ui.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bradafen.ui.R
import com.bradafen.ui.tablayout.listener.CustomTabEntity
import com.bradafen.ui.tablayout.listener.OnTabSelectListener

/**
 * Scrollable row of text tabs with a sliding underline. Tabs come from [setViewPager] (then tab and
 * page follow each other) or from [setTabData] (tabs only, selection reported to the listener).
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    private val container = LinearLayout(context)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private val selectColor: Int
    private val unselectColor: Int
    private val textSize: Float
    private val indicatorWidth: Float
    private val indicatorHeight = 2 * density
    private var viewPager: ViewPager? = null
    private var listener: OnTabSelectListener? = null
    private var scrollPosition = 0
    private var scrollOffset = 0f

    var currentTab = 0
        set(value) {
            field = value
            scrollPosition = value
            scrollOffset = 0f
            // The pager is moved only when it differs, which ends the loop in which onPageSelected
            // assigns currentTab back.
            viewPager?.takeIf { it.currentItem != value }?.currentItem = value
            updateTabs()
        }

    val tabCount: Int get() = container.childCount

    init {
        // fillViewport stretches the tab row to at least the view's width, so the weight of 1 on
        // each tab spreads a short row across it.
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        // A ViewGroup skips onDraw unless this flag is cleared, and the underline is drawn there.
        setWillNotDraw(false)
        val a = context.obtainStyledAttributes(attrs, R.styleable.UiTabLayout)
        paint.color = a.getColor(R.styleable.UiTabLayout_tl_indicator_color, Color.parseColor("#FFFF5000"))
        selectColor = a.getColor(R.styleable.UiTabLayout_tl_textSelectColor, Color.BLACK)
        unselectColor = a.getColor(R.styleable.UiTabLayout_tl_textUnselectColor, Color.GRAY)
        textSize = a.getDimension(R.styleable.UiTabLayout_tl_textsize, 14 * resources.displayMetrics.scaledDensity)
        // A width of 0 means the underline spans the whole tab. A positive value fixes its width
        // around the tab centre.
        indicatorWidth = a.getDimension(R.styleable.UiTabLayout_tl_indicator_width, 0f)
        a.recycle()
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(viewPager: ViewPager, titles: Array<String>) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                scrollPosition = position
                // positionOffset runs from 0 to 1 as the page moves towards position+1. Only the
                // underline is redrawn here; text colours wait for onPageSelected.
                scrollOffset = positionOffset
                invalidate()
            }

            override fun onPageSelected(position: Int) {
                currentTab = position
            }
        })
        createTabs(titles.toList())
        currentTab = viewPager.currentItem
    }

    fun setTabData(tabs: List<CustomTabEntity>) {
        createTabs(tabs.map { it.getTabTitle() })
        currentTab = 0
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    fun getTitleView(tab: Int): TextView = container.getChildAt(tab) as TextView

    private fun createTabs(titles: List<String>) {
        container.removeAllViews()
        val pad = (12 * density).toInt()
        titles.forEachIndexed { i, title ->
            val tv = TextView(context)
            tv.text = title
            tv.gravity = Gravity.CENTER
            tv.setPadding(pad, 0, pad, 0)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            tv.setOnClickListener {
                // Reselecting reports without changing state. A new tab is set before onTabSelect,
                // which also moves a linked pager.
                if (currentTab == i) listener?.onTabReselect(i)
                else {
                    currentTab = i
                    listener?.onTabSelect(i)
                }
            }
            container.addView(tv, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private fun updateTabs() {
        for (i in 0 until tabCount) getTitleView(i).setTextColor(if (i == currentTab) selectColor else unselectColor)
        // Posting defers the scroll until freshly added tabs can be laid out. The target centres
        // the tab, so a 200 px tab at left 500 in a 1000 px view scrolls to 100.
        container.getChildAt(currentTab)?.let { tab -> post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) } }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = container.getChildAt(scrollPosition) ?: return
        var left = tab.left.toFloat()
        var right = tab.right.toFloat()
        // Between tabs, each edge is interpolated. Offset 0.25 from a tab at 0..100 towards one at
        // 100..300 gives 25..150.
        container.getChildAt(scrollPosition + 1)?.takeIf { scrollOffset > 0f }?.let {
            left += (it.left - left) * scrollOffset
            right += (it.right - right) * scrollOffset
        }
        if (indicatorWidth > 0f) {
            val center = (left + right) / 2
            left = center - indicatorWidth / 2
            right = center + indicatorWidth / 2
        }
        // The underline sits at the bottom of the view and is indicatorHeight, 2 dp, tall.
        canvas.drawRect(left, height - indicatorHeight, right, height.toFloat(), paint)
    }
}
