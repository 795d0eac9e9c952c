/*
 * Fills one cell of the paged home menu from an `Element`. `initView` looks up the icon and title
 * views once and keeps them in fields. `bindView` then sets the text, an optional text colour and
 * the icon image, and attaches a tap handler that sends the element's target action and text to
 * the shared click helper.
 */
package com.bradafen.home.adapter.provider

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.bradafen.base.extension.click
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.Element
import com.bradafen.common.utils.RegularUtils
import com.bradafen.home.R
import com.bradafen.ui.pagemenu.holder.AbstractHolder

class HomeMenuItemHolder(view: View) : AbstractHolder<Element>(view) {
    private var tvName: TextView? = null
    private var ivIcon: ImageView? = null

    /**
     * The lookups are cached in nullable fields; if an id is missing from the layout, `bindView`
     * skips that view through its safe calls.
     */
    override fun initView(itemView: View) {
        ivIcon = itemView.findViewById(R.id.item_menu_icon)
        tvName = itemView.findViewById(R.id.item_menu_title)
    }

    override fun bindView(holder: RecyclerView.ViewHolder?, data: Element, position: Int) {
        tvName?.text = data.text.value
        data.text.color?.apply {
            // The colour is parsed only after the validity check, because `Color.parseColor`
            // throws on invalid strings.
            if (RegularUtils.isValidColor(this)) {
                tvName?.setTextColor(Color.parseColor(this))
            }
        }
        ivIcon?.apply {
            Coil.imageLoader(this.context)
                .enqueue(
                    ImageRequest.Builder(this.context)
                        .data(data.image).target(this).build()
                )
        }
        // With a null holder no click handler is attached, though the text and icon are still
        // bound.
        holder?.itemView?.apply {
            this.click {
                CommonComponentClickHelper.homeComponentClick(
                    data.targetAction,
                    "首页菜单", data.text.value
                )
            }
        }
    }
}
