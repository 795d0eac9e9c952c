/*
 * Gives ViewPager2 a fixed number of pages and builds each page's fragment from its slice of the
 * list. The slice and the event name are passed as fragment arguments.
 */
package com.bradafen.user.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bradafen.user.fragment.FuCreditCardFragment
import com.bradafen.user.fragment.MenuGridFragment
import com.bradafen.user.model.YufuCredit

/** Pages of card rights, [FuCreditCardFragment.MENU_PAGE_SIZE] a page, each a [MenuGridFragment]. */
class MenuPagerAdapter(
    activity: FragmentActivity,
    private val pageCount: Int,
    private val list: List<YufuCredit>?,
    private val eventName: String = ""
) : FragmentStateAdapter(activity) {

    /**
     * The page count comes from the caller; pages past the end of the list get empty slices.
     */
    override fun getItemCount(): Int = pageCount

    override fun createFragment(position: Int): Fragment {
        val all = list ?: emptyList()
        // Both ends are clamped to the list size; with a page size of 8 and 10 items, page 1
        // covers 8..10 and page 2 covers 10..10, which is empty.
        val from = (position * FuCreditCardFragment.MENU_PAGE_SIZE).coerceAtMost(all.size)
        val to = (from + FuCreditCardFragment.MENU_PAGE_SIZE).coerceAtMost(all.size)
        return MenuGridFragment().apply {
            arguments = Bundle().apply {
                // The slice is copied into an ArrayList, which is Serializable, before it goes
                // into the bundle.
                putSerializable(MenuGridFragment.KEY_MENU_LIST, ArrayList(all.subList(from, to)))
                putString("eventName", eventName)
            }
        }
    }
}
