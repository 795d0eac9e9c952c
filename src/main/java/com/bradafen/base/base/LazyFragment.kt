/*
 * Fragment base that runs lazyLoadData once per view. The isLoaded flag is set by whichever of
 * onResume or onHiddenChanged first sees the fragment both resumed and not hidden.
 */
package com.bradafen.base.base

import android.view.View
import com.bradafen.base.extension.click

/**
 * 懒加载：视图创建后第一次可见（onResume或onHiddenChanged）时调用lazyLoadData
 */
abstract class LazyFragment : BaseFragment() {

    private var isLoaded = false

    abstract fun lazyLoadData()

    override fun initView() {}

    fun click(view: View, listener: (View) -> Unit) = view.click(listener)

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyLoadData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !isLoaded && isResumed) {
            isLoaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a recreated view loads its data again.
        isLoaded = false
    }
}
