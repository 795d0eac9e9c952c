/*
 * Feeds a FragmentPagerAdapter from a replaceable fragment list. setData copies the given list and
 * notifies the pager, and the count and each page then come from that copy.
 */
package com.bradafen.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainPageAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    private var fragments = mutableListOf<Fragment>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    fun setData(data: List<Fragment>) {
        fragments = data.toMutableList()
        notifyDataSetChanged()
    }
}
