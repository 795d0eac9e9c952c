/*
 * Shows each card right's name and icon. A row tap reports an analytics event built from the event
 * name and the tapped item's name. The given list is copied into the adapter when it is
 * constructed.
 */
package com.bradafen.user.adapter

import android.widget.ImageView
import coil.load
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.user.R
import com.bradafen.user.model.YufuCredit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 信用卡权益格子. With an event name ("bankName+creditLevel+creditProductName") a tap on a right is
 * reported as a union-pay equity event.
 */
class MenuGridAdapter(list: List<YufuCredit>) :
    BaseQuickAdapter<YufuCredit, BaseViewHolder>(R.layout.user_item_menu_grid, list.toMutableList()) {

    /**
     * Stays empty until setEventName is called, and an empty name never yields an event.
     */
    private var eventName = ""

    fun setEventName(eventName: String) {
        this.eventName = eventName
    }

    init {
        setOnItemClickListener { _, _, position ->
            val parts = eventName.split("+")
            // Only a name that splits into exactly three parts is reported, e.g. "A+B+C"; any
            // other name sends nothing.
            if (parts.size == 3) {
                AnalyseUtil.fuCreditUnionPayEquityTraceEvent(parts[0], parts[1], parts[2], data[position].name ?: "")
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: YufuCredit) {
        holder.setText(R.id.tv_menu_name, item.name ?: "")
        holder.getView<ImageView>(R.id.iv_menu_icon).load(item.icon)
    }
}
