/*
 * Hosts a ViewPager2 and does its setup in create(), which gives the adapter its data, loop flag
 * and click listener, pads and transforms the pages, attaches the indicator and, when the adapter
 * loops, starts on a middle item. One internal page callback maps pager positions through the
 * adapter's realPosition before feeding the indicator and the registered callbacks. Auto play is
 * loopTask on a main-thread Handler, posted by startLoop() and removed by stopLoop(); touch,
 * window and lifecycle events call these two. Setters for looping, pages, click listener and
 * indicator placement only store values that the next create() applies.
 */
package com.bradafen.ui.bannerview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.base.IIndicator
import kotlin.math.abs

/**
 * Banner over ViewPager2: endless looping, auto play every [setInterval] ms (paused while touched,
 * while the lifecycle is paused and, if asked, while detached), an indicator and page clicks.
 * Positions given to callbacks and listeners are indexes into the data passed to [create].
 * Indicator gravity: 0 centre, 2 start, 4 end. Indicator style: 0 circle, else round bar.
 * Slide mode: 0 the checked slider jumps, else it follows the finger. Page style 8: side pages scaled.
 */
class BannerViewPager<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A fun interface, so a Kotlin lambda can be passed; create() hands it to the adapter, so a
     * listener set later applies only from the next create().
     */
    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private var adapter: BaseBannerAdapter<T>? = null
    private var indicator: IIndicator = DotIndicator(context)
    /**
     * External callbacks are kept here instead of on the pager so they receive data indexes from
     * realPos rather than raw pager positions.
     */
    private val callbacks = mutableListOf<ViewPager2.OnPageChangeCallback>()
    /**
     * Bound to the main looper, so loopTask runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var canLoop = true
    private var autoPlay = true
    private var interval = 3000L
    private var scrollDuration = 0
    private var stopWhenDetached = true
    private var disallowParentIntercept = false
    private var pageClickListener: OnPageClickListener? = null
    private var pageMargin = 0
    private var revealWidth = 0
    private var pageStyle = 0
    private var indicatorGravity = 0
    private var indicatorMargin: IntArray? = null
    private var indicatorVisibility = View.VISIBLE
    /**
     * looping is true while loopTask is scheduled and stops startLoop() from posting it twice;
     * pausedByLifecycle blocks restarts between ON_PAUSE and ON_RESUME.
     */
    private var looping = false
    private var pausedByLifecycle = false

    private val loopTask = object : Runnable {
        override fun run() {
            val size = getData().size
            // With one item, or with auto play turned off, the task returns without reposting,
            // which ends the cycle.
            if (size > 1 && autoPlay) {
                val next = viewPager.currentItem + 1
                // Past the adapter's last item the pager jumps back to 0 without animation; if
                // itemCount is 4, item 3 is followed by a jump to 0.
                if (next >= (adapter?.itemCount ?: 0)) viewPager.setCurrentItem(0, false) else scrollTo(next)
                handler.postDelayed(this, interval)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Converts pager positions to data indexes, then feeds the indicator first and each
        // registered callback after it.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val real = realPos(position)
                indicator.onPageSelected(real)
                callbacks.forEach { it.onPageSelected(real) }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val real = realPos(position)
                indicator.onPageScrolled(real, positionOffset, positionOffsetPixels)
                callbacks.forEach { it.onPageScrolled(real, positionOffset, positionOffsetPixels) }
            }

            override fun onPageScrollStateChanged(state: Int) = callbacks.forEach { it.onPageScrollStateChanged(state) }
        })
    }

    private fun realPos(position: Int) = adapter?.realPosition(position) ?: position

    /**
     * Null when a custom indicator was set, so the slider and style setters below then do nothing.
     */
    private val dotIndicator get() = indicator as? DotIndicator

    fun getData(): List<T> = adapter?.data ?: emptyList()

    val currentItem: Int get() = realPos(viewPager.currentItem)

    fun setCanLoop(canLoop: Boolean) = apply { this.canLoop = canLoop }

    fun setAutoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }

    fun setInterval(interval: Int) = apply { this.interval = interval.toLong() }

    fun setScrollDuration(duration: Int) = apply { scrollDuration = duration }

    fun setOffScreenPageLimit(limit: Int) = apply { viewPager.offscreenPageLimit = maxOf(limit, 1) }

    fun stopLoopWhenDetachedFromWindow(stop: Boolean) = apply { stopWhenDetached = stop }

    fun disallowParentInterceptDownEvent(disallow: Boolean) = apply { disallowParentIntercept = disallow }

    fun setPageMargin(margin: Int) = apply { pageMargin = margin }

    fun setRevealWidth(width: Int) = apply { revealWidth = width }

    fun setPageStyle(style: Int) = apply { pageStyle = style }

    fun setRoundCorner(radius: Int) = apply {
        viewPager.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
        viewPager.clipToOutline = true
    }

    /**
     * Also tracks pausedByLifecycle so touch and attach events cannot restart auto play while the
     * owner is paused.
     */
    fun setLifecycleRegistry(lifecycle: Lifecycle) = apply {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> { pausedByLifecycle = false; startLoop() }
                Lifecycle.Event.ON_PAUSE -> { pausedByLifecycle = true; stopLoop() }
                Lifecycle.Event.ON_DESTROY -> stopLoop()
                else -> Unit
            }
        })
    }

    fun setIndicatorView(indicator: IIndicator) = apply {
        (this.indicator as? View)?.takeIf { it.parent === this }?.let { removeView(it) }
        this.indicator = indicator
    }

    fun setIndicatorStyle(style: Int) = apply { dotIndicator?.style = style }

    fun setIndicatorSlideMode(mode: Int) = apply { dotIndicator?.slideMode = mode }

    fun setIndicatorSliderWidth(width: Int) = apply { dotIndicator?.sliderWidth = width.toFloat() }

    fun setIndicatorSliderGap(gap: Int) = apply { dotIndicator?.gap = gap.toFloat() }

    fun setIndicatorSliderColor(normalColor: Int, checkedColor: Int) = apply {
        dotIndicator?.let { it.normalColor = normalColor; it.checkedColor = checkedColor }
    }

    fun setIndicatorMargin(left: Int, top: Int, right: Int, bottom: Int) = apply { indicatorMargin = intArrayOf(left, top, right, bottom) }

    fun setIndicatorGravity(gravity: Int) = apply { indicatorGravity = gravity }

    /** View.VISIBLE / INVISIBLE / GONE for the indicator (a caller may show the position itself). */
    fun setIndicatorVisibility(visibility: Int) = apply { indicatorVisibility = visibility }

    fun setAdapter(adapter: BaseBannerAdapter<T>) = apply { this.adapter = adapter }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) = apply { callbacks.add(callback) }

    fun setOnPageClickListener(listener: OnPageClickListener) = apply { pageClickListener = listener }

    /** Shows [list] (null = empty) and starts auto play. */
    fun create(list: List<T>?) {
        val adapter = requireNotNull(adapter) { "setAdapter() must be called before create()" }
        // Stopped before the data changes so a tick queued for the old list cannot scroll the new
        // one; startLoop() at the end restarts it.
        stopLoop()
        adapter.data = list ?: emptyList()
        adapter.isCanLoop = canLoop
        adapter.pageClickListener = pageClickListener
        setupPages()
        setupIndicator()
        viewPager.adapter = adapter
        val size = adapter.data.size
        // When looping, the start is the largest multiple of size not above the middle: itemCount
        // 600 and size 7 give 300 - 300 % 7 = 294, leaving room to swipe both ways.
        val start = if (adapter.isLooping()) adapter.itemCount / 2 - adapter.itemCount / 2 % size else 0
        viewPager.setCurrentItem(start, false)
        indicator.setPageSize(size)
        indicator.onPageSelected(0)
        // setCurrentItem(0) on a pager already at 0 need not report a selection, so callbacks are
        // told of page 0 here.
        if (start == 0) callbacks.forEach { it.onPageSelected(0) }
        startLoop()
    }

    private fun setupPages() {
        // ViewPager2 keeps its RecyclerView as child 0, and padding it lets neighbouring pages
        // show; revealWidth 20 and pageMargin 10 give 30 px on each side.
        val rv = viewPager.getChildAt(0) as RecyclerView
        if (revealWidth > 0 || pageMargin > 0) {
            val pad = revealWidth + pageMargin
            rv.setPadding(pad, 0, pad, 0)
            rv.clipToPadding = false
        }
        val transformer = CompositePageTransformer()
        if (pageMargin > 0) transformer.addTransformer(MarginPageTransformer(pageMargin))
        // At position 0 scaleY is 1, at 0.5 either way it is 0.925, and from 1 outward it stays at
        // 0.85; only the height shrinks.
        if (pageStyle == PAGE_STYLE_SCALE) transformer.addTransformer { page, position ->
            val scale = 1f - 0.15f * minOf(abs(position), 1f)
            page.scaleY = scale
        }
        viewPager.setPageTransformer(transformer)
    }

    private fun setupIndicator() {
        // An indicator that is not a View is only fed page events and is never added to the
        // layout.
        val view = indicator as? View ?: return
        // Set on every create() before DotIndicator.setPageSize() runs, so hiding for a single
        // page still wins.
        view.visibility = indicatorVisibility
        // Once attached it keeps its first layout params; gravity and margins set later do not
        // move it.
        if (view.parent != null) return
        val gravity = when (indicatorGravity) { 2 -> Gravity.START; 4 -> Gravity.END; else -> Gravity.CENTER_HORIZONTAL }
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or gravity)
        val dp10 = (10 * resources.displayMetrics.density).toInt()
        val m = indicatorMargin ?: intArrayOf(dp10, 0, dp10, dp10)
        lp.setMargins(m[0], m[1], m[2], m[3])
        addView(view, lp)
    }

    private fun scrollTo(item: Int) {
        // Falls back to the pager's own smooth scroll when no duration is set, the view is not
        // laid out yet, or a fake drag cannot begin.
        if (scrollDuration <= 0 || width == 0 || !viewPager.beginFakeDrag()) return viewPager.setCurrentItem(item, true)
        var dragged = 0
        // Drags exactly one page, the pager width minus its horizontal padding, over
        // scrollDuration ms.
        ValueAnimator.ofInt(0, viewPager.width - viewPager.paddingLeft - viewPager.paddingRight).apply {
            duration = scrollDuration.toLong()
            addUpdateListener {
                val value = it.animatedValue as Int
                // Feeds only the change since the last frame, negated so the content moves toward
                // the next page; values 0, 120 and 300 give drags of -120 and then -180.
                if (viewPager.isFakeDragging) viewPager.fakeDragBy(-(value - dragged).toFloat())
                dragged = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (viewPager.isFakeDragging) viewPager.endFakeDrag()
                    if (viewPager.currentItem != item) viewPager.setCurrentItem(item, false)
                }
            })
            start()
        }
    }

    private fun startLoop() {
        // Skipped when the task is already scheduled, auto play is off, the owner is paused or
        // there is at most one item.
        if (looping || !autoPlay || pausedByLifecycle || getData().size <= 1) return
        looping = true
        handler.postDelayed(loopTask, interval)
    }

    private fun stopLoop() {
        looping = false
        handler.removeCallbacks(loopTask)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Optionally stops parents from intercepting the gesture from its start; the event
                // still goes to super.
                if (disallowParentIntercept) parent?.requestDisallowInterceptTouchEvent(true)
                stopLoop()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startLoop()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching restarts the loop only when detaching stops it; otherwise the loop keeps
        // running across a detach.
        if (stopWhenDetached) startLoop()
    }

    override fun onDetachedFromWindow() {
        if (stopWhenDetached) stopLoop()
        super.onDetachedFromWindow()
    }

    /** Built-in indicator: one slider per page, the current one in the checked colour. */
    private class DotIndicator(context: Context) : View(context), IIndicator {
        private val density = context.resources.displayMetrics.density
        var style = 0
        var slideMode = 0
        var sliderWidth = 6 * density
        var gap = 6 * density
        var normalColor = Color.parseColor("#80FFFFFF")
        var checkedColor = Color.WHITE
        private var pageSize = 0
        private var current = 0
        private var offset = 0f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rect = RectF()

        /**
         * Style 0 slots are sliderWidth wide and drawn as circles; any other style doubles the
         * width into a round bar.
         */
        private val itemWidth get() = if (style == 0) sliderWidth else sliderWidth * 2

        override fun setPageSize(pageSize: Int) {
            this.pageSize = pageSize
            // With one page or none the indicator hides itself; a later create() resets its
            // visibility through setupIndicator().
            if (pageSize <= 1) visibility = GONE
            requestLayout()
        }

        override fun onPageSelected(position: Int) {
            current = position
            offset = 0f
            invalidate()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // In slide mode 0 the checked slider moves only on selection. Scrolling from the last
            // page is ignored, since current + offset would put the slider past the last slot.
            if (slideMode == 0 || position == pageSize - 1) return
            current = position
            offset = positionOffset
            invalidate()
        }

        /**
         * Ignores the measure specs: the width is pages times itemWidth plus the gaps between
         * them, and the height is sliderWidth; at density 2, style 0 and 5 pages that is 5 x 12 +
         * 4 x 12 = 108 by 12 px.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
            setMeasuredDimension((pageSize * itemWidth + (pageSize - 1).coerceAtLeast(0) * gap).toInt(), sliderWidth.toInt())

        override fun onDraw(canvas: Canvas) {
            val radius = sliderWidth / 2
            for (i in 0 until pageSize) drawSlider(canvas, i * (itemWidth + gap), normalColor, radius)
            // Drawn over the row; current 1, offset 0.5 and 24 px per slot put the left edge at 36
            // px, halfway between slots 1 and 2.
            drawSlider(canvas, (current + offset) * (itemWidth + gap), checkedColor, radius)
        }

        private fun drawSlider(canvas: Canvas, left: Float, color: Int, radius: Float) {
            paint.color = color
            rect.set(left, 0f, left + itemWidth, sliderWidth)
            // The radius is half the height, so a square slider becomes a circle and a wider one a
            // pill.
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    companion object {
        const val PAGE_STYLE_SCALE = 8
    }
}
