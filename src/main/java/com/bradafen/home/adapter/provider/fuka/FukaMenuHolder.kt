/*
 * Binds one Element into a page-menu cell. initView finds the icon and title views, and bindView
 * writes the element's text and image into them and attaches a MenuItemClick to the holder's item
 * view.
 */
package com.bradafen.home.adapter.provider.fuka

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.bradafen.base.extension.click
import com.bradafen.common.model.Element
import com.bradafen.home.R
import com.bradafen.ui.pagemenu.holder.AbstractHolder

class FukaMenuHolder(view: View) : AbstractHolder<Element>(view) {
    private var ivIcon: ImageView? = null
    private var tvName: TextView? = null

    override fun initView(itemView: View) {
        ivIcon = itemView.findViewById(R.id.item_menu_icon)
        tvName = itemView.findViewById(R.id.item_menu_title)
    }

    /**
     * If initView has not run, both fields are null, and the safe calls leave the cell blank
     * without throwing.
     */
    override fun bindView(holder: RecyclerView.ViewHolder?, data: Element, position: Int) {
        tvName?.text = data.text.value
        ivIcon?.run {
            load(data.image)
        }

        // With a null holder, no click is attached.
        holder?.itemView?.click(MenuItemClick(data))
    }
}
