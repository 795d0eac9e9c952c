/*
 * Serves a fixed list of fragments to a ViewPager. behavior passes straight to
 * FragmentPagerAdapter, and the page count is the list size.
 */
package com.bradafen.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** 固定页面列表的 ViewPager 适配器 */
class CommonPagerAdapter(fm: FragmentManager, behavior: Int, private val fragments: List<Fragment>) :
    FragmentPagerAdapter(fm, behavior) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
