/*
 * Feeds a ViewPager the fragments handed to setData, one page per fragment, in list order.
 */
package com.bradafen.mall.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 专题页的分类页：behavior 1 只让当前页进入 resumed（懒加载）
 */
class TopicPageAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    private val mFragments = ArrayList<Fragment>()

    fun setData(fragments: ArrayList<Fragment>) {
        // Entries are copied into this adapter's own list, so later changes to the caller's list
        // don't change the pages until setData runs again.
        mFragments.clear()
        mFragments.addAll(fragments)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = mFragments.size

    override fun getItem(position: Int): Fragment = mFragments[position]
}
