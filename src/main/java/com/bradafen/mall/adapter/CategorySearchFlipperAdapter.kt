/*
 * Supplies single-line TextViews for a list of hot search strings through a BaseAdapter. Each bind
 * reuses or builds a gray 14sp TextView, fills it from hotList, wires a click that passes the
 * string to onItemClickListener, and aligns it by textViewGravity.
 */
package com.bradafen.mall.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.bradafen.base.utils.ResUtil
import com.bradafen.mall.R

/**
 * 热卖
 */
class CategorySearchFlipperAdapter(var context: Context) : BaseAdapter() {
 
    //热卖list
    var hotList: MutableList<String> = ArrayList()
 
    //当前item
    private var mCurrentItem: String = ""

    /**
     * Updated inside getView, so it holds the string of whichever position was bound most
     * recently.
     */
    val currentItem: String
        get() = mCurrentItem
 
    override fun getCount(): Int {
        return hotList.size
    }
 
    override fun getItem(position: Int): Any {
        return hotList[position]
    }
 
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
 
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var tv: TextView
 
        // A fresh TextView is styled only once; a recycled convertView keeps that styling and is
        // just refilled below.
        if (convertView == null) {
            tv = TextView(context)
            tv.apply {
                textSize = 14f
                val bgColor = ResUtil.getColor(R.color.common_text_gray)
                setTextColor(bgColor)
                layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
            }
        } else {
            tv = convertView as TextView
        }
        //设置数据
        tv.text = hotList[position]
        // Set again on every bind so a recycled view reports its current string; with no listener
        // set, the click does nothing.
        tv.setOnClickListener {
            onItemClickListener?.onItemClickListener(hotList[position])
        }
        tv.maxLines = 1
        tv.ellipsize = TextUtils.TruncateAt.END
        // Only the value 2 centers the text; 0 and every other value align it to the start.
        if (textViewGravity == 2) {
            tv.gravity = Gravity.CENTER
        } else {
            tv.gravity = Gravity.START
        }
 
        mCurrentItem = hotList[position]
        return tv
    }
 
    var textViewGravity: Int = 0
 
    var onItemClickListener: OnItemClickListener? = null
 
    interface OnItemClickListener {
 
        fun onItemClickListener(item: String)
    }
}
