/*
 * Bottom dialog that gathers a price range plus multi-select brand and category tags and reports
 * them once on confirm. Each list feeds its TagFlowLayout through the tags helper, which
 * preselects items whose id is in the matching default list. Confirm reads the selection straight
 * from the child views by index, sends null for blank prices and empty selections, then dismisses.
 */
package com.bradafen.mall.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bradafen.mall.R
import com.bradafen.mall.model.SearchBrandModel
import com.bradafen.mall.model.SearchCategoryModel
import com.bradafen.ui.dialog.CustomDialog
import com.bradafen.ui.tagflow.FlowLayout
import com.bradafen.ui.tagflow.TagAdapter
import com.bradafen.ui.tagflow.TagFlowLayout

/**
 * 筛选弹窗：价格区间、品牌、分类（可多选），确定后回调所选条件；未填的价格与未选的列表回调 null
 */
class GoodsFilterDialog(
    context: Context,
    private val brandList: List<SearchBrandModel>?,
    private val categoryList: List<SearchCategoryModel>?,
    private val defaultBrandIds: List<Long>? = null,
    private val defaultCategoryIds: List<String>? = null,
    private val onFilterConfirmListener: OnFilterConfirmListener
) : CustomDialog(context) {

    /**
     * Prices arrive as Double parsed from the text fields, so "12.5" gives 12.5 while a blank or
     * non-numeric field gives null.
     */
    fun interface OnFilterConfirmListener {
        fun onConfirm(minPrice: Number?, maxPrice: Number?, brandIdList: List<Long>?, categoryIdList: List<String>?)
    }

    private lateinit var flBrand: TagFlowLayout
    private lateinit var flCategory: TagFlowLayout
    private lateinit var etMin: EditText
    private lateinit var etMax: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.mall_dialog_goods_filter)
        super.onCreateToBottom(savedInstanceState)
        setCanceledOnTouchOutside(true)
        flBrand = findViewById(R.id.fl_brand)
        flCategory = findViewById(R.id.fl_category)
        etMin = findViewById(R.id.et_min_price)
        etMax = findViewById(R.id.et_max_price)
        // A null default list preselects nothing, since the check passes only when contains
        // returns true.
        flBrand.adapter = tags(brandList, { it.brandName }, { defaultBrandIds?.contains(it.brandId) == true })
        flCategory.adapter = tags(categoryList, { it.categoryName }, { defaultCategoryIds?.contains(it.categoryId) == true })
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            etMin.setText("")
            etMax.setText("")
            flBrand.adapter.notifyDataChanged()
            flCategory.adapter.notifyDataChanged()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Child i of the flow layout stands for list item i, so with brands [A, B, C] and tags
            // 0 and 2 selected this yields [A.brandId, C.brandId].
            val brands = brandList?.filterIndexed { i, _ -> flBrand.getChildAt(i).isSelected }?.map { it.brandId }
            val categories = categoryList?.filterIndexed { i, _ -> flCategory.getChildAt(i).isSelected }?.map { it.categoryId }
            // An empty selection becomes null through takeIf, the same value sent when the source
            // list itself is null.
            onFilterConfirmListener.onConfirm(
                etMin.text.toString().toDoubleOrNull(),
                etMax.text.toString().toDoubleOrNull(),
                brands?.takeIf { it.isNotEmpty() },
                categories?.takeIf { it.isNotEmpty() }
            )
            dismiss()
        }
    }

    /**
     * Builds one TagAdapter for either item type: each item becomes an inflated TextView showing
     * name(item), and a null item is never preselected.
     */
    private fun <T> tags(list: List<T>?, name: (T) -> String?, selected: (T) -> Boolean) = object : TagAdapter<T>(list) {
        override fun getView(parent: FlowLayout?, position: Int, t: T?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.mall_item_spec_tag, parent, false) as TextView
            view.text = t?.let(name)
            return view
        }

        override fun setSelected(position: Int, t: T?): Boolean = t != null && selected(t)
    }
}
