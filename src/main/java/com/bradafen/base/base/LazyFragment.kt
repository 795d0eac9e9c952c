package com.bradafen.base.base

/**
 * 懒加载：视图创建后第一次可见（onResume）时调用lazyLoadData
 */
abstract class LazyFragment : BaseFragment() {

    private var isLoaded = false

    abstract fun lazyLoadData()

    override fun onResume() {
        super.onResume()
        if (!isLoaded && !isHidden) {
            isLoaded = true
            lazyLoadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }
}
