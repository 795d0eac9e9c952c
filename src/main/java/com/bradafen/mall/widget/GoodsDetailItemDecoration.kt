/*
 * Spacing for the goods detail grid, given only to views holding GridLayoutManager params.
 */
package com.bradafen.mall.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.base.utils.DisplayUtil

/**
 * 商品详情列表间距：整行的条目不留边，半行（猜你喜欢）的卡片左右各留 [space] dp，中间各留四分之一
 */
class GoodsDetailItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        // Full-width rows get no offset; half-width cards get outer edge px, inner edge px/4 and
        // bottom px/2, so px 40 gives 40, 10 and 20.
        if (lp.spanSize != 1) return
        val px = DisplayUtil.dp2px(space)
        if (lp.spanIndex == 0) {
            outRect.left = px
            outRect.right = px / 4
        } else {
            outRect.left = px / 4
            outRect.right = px
        }
        outRect.bottom = px / 2
    }
}
