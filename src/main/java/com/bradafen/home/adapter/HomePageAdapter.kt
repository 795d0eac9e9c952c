/*
 * Feeds a list of fragments to a pager, and passes the behavior flag straight to
 * FragmentPagerAdapter.
 */
package com.bradafen.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HomePageAdapter(activity: FragmentManager, behavior: Int) :
    FragmentPagerAdapter(activity, behavior) {
    private var fragments = mutableListOf<Fragment>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun setData(data: List<Fragment>) {
        // The cast makes no copy, so the adapter keeps the caller's own list and later changes to
        // it show up here.
        this.fragments = data as MutableList<Fragment>
        notifyDataSetChanged()
    }
}
