/*
 * Tapping a sort label stores the type and price order, restyles the labels and reports the choice
 * to FilterListener. Pull gestures and the filter label go straight to the listener. Data arrives
 * through setNewInstance and addData, which hand it to the shared adapter.
 */
package com.bradafen.common.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.common.R
import com.bradafen.common.adapter.CommonGoodsAdapter
import com.bradafen.common.model.GoodsBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 排序栏（综合 / 销量 / 价格升降 / 筛选）加两列商品列表，带下拉刷新与上拉加载
 */
class FilterGoodsList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** sortType of SearchRequest */
    enum class FilterType(val value: Int) { OVERALL(1), SALE(2), PRICE(3) }

    /** collation of SearchRequest: price low to high, high to low */
    enum class PriceSort(val value: Int) { ASC(1), DESC(2) }

    /**
     * This view only reports events to the listener and never loads data itself.
     */
    interface FilterListener {
        fun filterType(filterType: FilterType, sort: PriceSort?)
        fun onLoadMore()
        fun onRefresh()
        fun showFilterDialog()
    }

    val refreshLayout: SmartRefreshLayout
    val recyclerView: RecyclerView
    val goodsAdapter = CommonGoodsAdapter()
    private val tvOverall: TextView
    private val tvSale: TextView
    private val tvPrice: TextView
    private var mListener: FilterListener? = null
    private var mFilterType = FilterType.OVERALL
    /**
     * Non-null only while the type is PRICE: select passes null for the other two types, and reset
     * clears it.
     */
    private var mPriceSort: PriceSort? = null

    init {
        orientation = VERTICAL
        // Inflated straight into this LinearLayout, so the lookups below find the children.
        LayoutInflater.from(context).inflate(R.layout.common_filter_goods_list, this, true)
        refreshLayout = findViewById(R.id.filter_refresh_layout)
        recyclerView = findViewById(R.id.filter_recycler_view)
        tvOverall = findViewById(R.id.tv_filter_overall)
        tvSale = findViewById(R.id.tv_filter_sale)
        tvPrice = findViewById(R.id.tv_filter_price)
        // Two spans, with 16 dp passed to the grid decoration.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(CommonGoodsItemDecoration(16f))
        recyclerView.adapter = goodsAdapter
        refreshLayout.setOnRefreshListener { mListener?.onRefresh() }
        refreshLayout.setOnLoadMoreListener { mListener?.onLoadMore() }
        tvOverall.setOnClickListener { select(FilterType.OVERALL, null) }
        tvSale.setOnClickListener { select(FilterType.SALE, null) }
        // The first tap on price sorts low to high; each further tap flips the order.
        tvPrice.setOnClickListener {
            // Trace: from overall, a price tap gives ASC, a second tap gives DESC, and a third
            // gives ASC. Switching to sales and back restarts at ASC.
            select(FilterType.PRICE, if (mFilterType == FilterType.PRICE && mPriceSort == PriceSort.ASC) PriceSort.DESC else PriceSort.ASC)
        }
        findViewById<TextView>(R.id.tv_filter_dialog).setOnClickListener { mListener?.showFilterDialog() }
        // Styles the labels for the starting OVERALL state.
        updateStatus()
    }

    fun setFilterListener(listener: FilterListener) {
        mListener = listener
    }

    fun setNewInstance(list: List<GoodsBean>) {
        // The list is copied into a new mutable list, so later changes to the caller's list do not
        // reach the adapter.
        goodsAdapter.setNewInstance(list.toMutableList())
    }

    fun addData(list: List<GoodsBean>) {
        goodsAdapter.addData(list)
    }

    /** Back to the overall order with no price order, as when the list opens. */
    fun resetFilterStatus() {
        // Unlike a tap, this sends no filterType event to the listener.
        mFilterType = FilterType.OVERALL
        mPriceSort = null
        updateStatus()
    }

    private fun select(type: FilterType, sort: PriceSort?) {
        mFilterType = type
        mPriceSort = sort
        updateStatus()
        // Called even when the tapped label was already selected, after the labels are restyled.
        mListener?.filterType(type, sort)
    }

    private fun updateStatus() {
        val selected = resources.getColor(R.color.common_color_primary)
        val normal = resources.getColor(R.color.common_text_black)
        // Only the label matching the current type is bold and in the primary colour.
        for ((tv, type) in listOf(tvOverall to FilterType.OVERALL, tvSale to FilterType.SALE, tvPrice to FilterType.PRICE)) {
            tv.setTextColor(if (type == mFilterType) selected else normal)
            tv.typeface = Typeface.defaultFromStyle(if (type == mFilterType) Typeface.BOLD else Typeface.NORMAL)
        }
        // An arrow appears only when a price order is set.
        tvPrice.text = when (mPriceSort) {
            PriceSort.ASC -> "价格↑"
            PriceSort.DESC -> "价格↓"
            null -> "价格"
        }
    }
}
