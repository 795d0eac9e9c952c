/*
 * Builds its own view tree in init(): a SmartRefreshLayout holding a RecyclerView, with a state
 * overlay FrameLayout on top. Callers chain the setters, call init(), then feed results through
 * setDataList() or showError(). Pull gestures call the refresh and load-more functions. Empty and
 * error pages go to the overlay, unless LoadSir is enabled; in that case, LoadSir callbacks
 * registered on the refresh layout show them.
 */
package com.bradafen.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradafen.base.loadsir.EmptyCallback
import com.bradafen.base.loadsir.ErrorCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 下拉刷新 + 上拉加载的列表：空、错、加载中三种状态页盖在列表上（或交给 LoadSir）
 */
class CommonRefreshList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val refreshLayout = SmartRefreshLayout(context)
    val recyclerView = RecyclerView(context)
    private val stateLayout = FrameLayout(context)
    private var adapter: BaseQuickAdapter<*, *>? = null
    private var loadingLayoutId = 0
    private var emptyView: View? = null
    private var errorView: View? = null
    private var enableLoadSir = false
    private var loadService: LoadService<*>? = null
    private var refreshFunction: (() -> Unit)? = null
    private var loadMoreFunction: (() -> Unit)? = null

    /**
     * The setters return this for chaining. init() reads the adapter and enableLoadSir, so set
     * them before calling it; the two functions are read at each gesture.
     */
    fun setAdapter(adapter: BaseQuickAdapter<*, *>) = apply { this.adapter = adapter }
    fun setLoadingLayoutId(id: Int) = apply { loadingLayoutId = id }
    fun setEmptyView(view: View) = apply { emptyView = view }
    fun setErrorView(view: View) = apply { errorView = view }
    fun setEnableLoadSir(enable: Boolean) = apply { enableLoadSir = enable }
    fun setRefreshFunction(f: () -> Unit) = apply { refreshFunction = f }
    fun setLoadMoreFunction(f: () -> Unit) = apply { loadMoreFunction = f }

    /**
     * Call once only: a second call would add views that already have a parent, which the platform
     * rejects.
     */
    fun init() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        refreshLayout.addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the refresh layout, so it draws on top of the list.
        addView(stateLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        stateLayout.visibility = View.GONE
        refreshLayout.setOnRefreshListener { refreshFunction?.invoke() }
        refreshLayout.setOnLoadMoreListener { loadMoreFunction?.invoke() }
        // LoadSir's retry runs the refresh function again.
        if (enableLoadSir) loadService = LoadSir.getDefault().register(refreshLayout) { refreshFunction?.invoke() }
    }

    /** 加载中页面（setLoadingLayoutId 给出的布局） */
    fun showLoading() {
        if (loadingLayoutId != 0) showState(LayoutInflater.from(context).inflate(loadingLayoutId, stateLayout, false))
    }

    /** 第一页替换、后续页追加；第一页为空显示空页面，后续页为空表示没有更多 */
    @Suppress("UNCHECKED_CAST")
    fun setDataList(list: List<Any>?, isRefresh: Boolean) {
        // Unchecked cast: the list items must match the adapter's item type, and setAdapter must
        // have run.
        val a = adapter as BaseQuickAdapter<Any, *>
        refreshLayout.finishRefresh()
        if (isRefresh) {
            a.setList(list)
            if (list.isNullOrEmpty()) {
                if (enableLoadSir) loadService?.showCallback(EmptyCallback::class.java) else showState(emptyView)
            } else showContent()
        } else if (list.isNullOrEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            a.addData(list)
            refreshLayout.finishLoadMore()
        }
    }

    fun showError() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore(false)
        // finishLoadMore(false) reports the load as failed.
        if (enableLoadSir) loadService?.showCallback(ErrorCallback::class.java) else showState(errorView)
    }

    private fun showContent() {
        // Hides both the LoadSir page and the overlay.
        loadService?.showSuccess()
        stateLayout.visibility = View.GONE
    }

    private fun showState(view: View?) {
        stateLayout.removeAllViews()
        // A null view only clears the overlay; its visibility stays as it was.
        view ?: return
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        stateLayout.addView(view)
        stateLayout.visibility = View.VISIBLE
    }
}
