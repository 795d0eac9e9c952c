/*
 * BaseActivity implements these, mapping each state to a LoadSir layout.
 */
package com.bradafen.base.base

/**
 * 页面状态：内容、空、错误、加载中
 */
interface IBaseView {

    fun showContent()

    fun showEmpty()

    fun showError(e: Throwable?)

    fun showLoading()
}
