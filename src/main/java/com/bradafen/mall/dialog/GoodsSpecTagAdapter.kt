/*
 * Turns spec values into tags for a GoodsChoiceDialog's TagFlowLayout, using the dialog's context.
 * A tag is enabled only when ifValid equals 1 and preselected only when ifDefault equals 1, so a
 * null item is disabled and unselected.
 */
package com.bradafen.mall.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bradafen.common.model.GoodsSkuSpecValueRes
import com.bradafen.mall.R
import com.bradafen.ui.tagflow.FlowLayout
import com.bradafen.ui.tagflow.TagAdapter
import com.bradafen.ui.tagflow.TagFlowLayout

/**
 * 规格值标签：ifDefault 为 1 的值选中，ifValid 不为 1 的值（该组合无货）置灰不可点
 */
class GoodsSpecTagAdapter(
    private val dialog: GoodsChoiceDialog,
    private val flowLayout: TagFlowLayout,
    list: List<GoodsSkuSpecValueRes>?
) : TagAdapter<GoodsSkuSpecValueRes>(list) {

    override fun getView(parent: FlowLayout?, position: Int, t: GoodsSkuSpecValueRes?): View {
        // Inflates against flowLayout without attaching; the tag layout adds the view itself.
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.mall_item_spec_tag, flowLayout, false) as TextView
        view.text = t?.value
        view.isEnabled = t?.ifValid == 1
        return view
    }

    override fun setSelected(position: Int, t: GoodsSkuSpecValueRes?): Boolean = t?.ifDefault == 1
}
