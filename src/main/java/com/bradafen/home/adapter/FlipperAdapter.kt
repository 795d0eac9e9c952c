/*
 * Supplies a list of strings to an adapter-backed view and builds one single-line, ellipsized gray
 * TextView per position. Each getView call creates a fresh view and ignores convertView. It
 * records that view's string as the current item and wires a click that hands the string to
 * onItemClickListener. Alignment is read from textViewGravity while the view is built, so set it
 * before views are requested.
 */
package com.bradafen.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bradafen.base.utils.ResUtil
import com.bradafen.home.R

class FlipperAdapter(var context: Context) : BaseAdapter() {
    var hotList: List<String> = ArrayList()
    /**
     * Holds the string of the most recently built view, so it follows getView call order rather
     * than what is on screen.
     */
    private var mCurrentItem = ""
    var textViewGravity = 0

    fun getCurrentItem(): String {
        return mCurrentItem
    }

    override fun getItem(position: Int): Any {
        return hotList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return hotList.size
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val textView = TextView(context)
        textView.textSize = 14f
        textView.setTextColor(
            ResUtil.getColor(R.color.common_text_gray)
        )
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT
            , ViewGroup.LayoutParams.MATCH_PARENT
        )
        textView.setOnClickListener { onItemClickListener?.onItemClickListener(hotList!![position]) }
        mCurrentItem = hotList!![position]
        textView.text = hotList!![position]
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        // Only 2 centers the text; the default 0 and any other value align it to the start.
        if (textViewGravity == 2) {
            textView.gravity = Gravity.CENTER
        } else {
            textView.gravity = (Gravity.START)
        }
        return textView
    }

    interface OnItemClickListener {
        fun onItemClickListener(item: String)
    }

    var onItemClickListener: OnItemClickListener? = null

}
