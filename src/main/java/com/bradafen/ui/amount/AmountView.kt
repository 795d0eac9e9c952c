/*
 * Lays out three TextViews in a row, minus, count and plus, each added by button() in declaration
 * order. Each click checks its bound, changes amount, refreshes the count and the minus button
 * through update(), and then calls onReduce or onAdd followed by onAmountChange on the listener.
 * setGoodsStorage and setClickEnable change the limits and call update() themselves.
 */
package com.bradafen.ui.amount

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** Quantity stepper "－ n ＋": n stays between 1 and the goods storage; adding past it reports no stock. */
class AmountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    interface OnAmountChangeListener {
        fun onAmountChange(view: View?, amount: Int, stock: Int)
        fun onAdd(view: View?, amount: Int, stock: Int)
        fun onReduce(view: View?, amount: Int, stock: Int)
        fun showNoStockMsg()
    }

    var amount = 1
        private set
    /**
     * Starts at 0, so until setGoodsStorage is called every plus click ends in showNoStockMsg.
     */
    private var storage = 0
    private var isEnabledClick = true
    private var listener: OnAmountChangeListener? = null
    private val btnReduce = button("－")
    private val tvAmount = button("1")
    private val btnAdd = button("＋")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        btnReduce.setOnClickListener { v ->
            if (amount > 1) {
                amount--
                update()
                listener?.onReduce(v, amount, storage)
                listener?.onAmountChange(this, amount, storage)
            }
        }
        btnAdd.setOnClickListener { v ->
            if (amount < storage) {
                amount++
                update()
                listener?.onAdd(v, amount, storage)
                listener?.onAmountChange(this, amount, storage)
            } else listener?.showNoStockMsg()
        }
    }

    private fun button(text: String) = TextView(context).also {
        // 8 dp turned into pixels; with density 2.0 that gives 16 px of horizontal padding.
        val pad = (8 * resources.displayMetrics.density).toInt()
        it.text = text
        it.gravity = Gravity.CENTER
        it.setPadding(pad, 0, pad, 0)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    private fun update() {
        tvAmount.text = amount.toString()
        // Minus is enabled only when clicks are allowed and there is something to take away, so at
        // amount 1 it is disabled.
        btnReduce.isEnabled = isEnabledClick && amount > 1
    }


    fun setOnAmountChangeListener(listener: OnAmountChangeListener?) {
        this.listener = listener
    }

    /** Sets the stock; a larger amount is cut down to it (never below 1). */
    fun setGoodsStorage(storage: Int) {
        this.storage = storage
        // Example: amount 5 with a new storage of 3 gives 3, and storage 0 gives 1 through
        // coerceAtLeast. An amount already at 1 is left alone.
        if (amount > storage && amount > 1) {
            amount = storage.coerceAtLeast(1)
            update()
            listener?.onAmountChange(this, amount, storage)
        }
    }

    /** Enables or locks both buttons. */
    fun setClickEnable(enable: Boolean) {
        isEnabledClick = enable
        btnAdd.isEnabled = enable
        update()
    }
}
