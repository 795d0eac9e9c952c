// Stand-in for zhpan viewpagerindicator's IIndicator (not served): what a banner tells its indicator.
package com.zhpan.indicator.base

interface IIndicator {
    fun setPageSize(pageSize: Int)

    fun onPageSelected(position: Int)

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
