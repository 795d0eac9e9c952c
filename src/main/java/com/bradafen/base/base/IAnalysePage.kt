/*
 * The page name defaults to the implementing class's simple name, and each page can override it.
 */
package com.bradafen.base.base

/**
 * 统计用页面名
 */
interface IAnalysePage {

    fun getPageName(): String = javaClass.simpleName
}
