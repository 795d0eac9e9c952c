/*
 * Lays out a list of menu entries, passed in as a serialized argument, as a grid, with an event
 * name handed to the adapter. onCreateView reads both arguments, and initView then builds the grid
 * from them.
 */
package com.bradafen.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bradafen.base.base.BaseFragment
import com.bradafen.user.adapter.MenuGridAdapter
import com.bradafen.user.databinding.UserFragmentMenuGridBinding
import com.bradafen.user.model.YufuCredit

class MenuGridFragment : BaseFragment() {
    private lateinit var mBinding: UserFragmentMenuGridBinding

    var mMenuList: List<YufuCredit>? = null
    var eventName = ""


    override fun initView() {
        mMenuList?.let {
            // Up to four columns. With three items the grid has 3 columns, so they fill the row.
            // With six items it has 4 columns over two rows. An empty list keeps 4.
            var menuCounts = 4
            if (!mMenuList.isNullOrEmpty() && it.size < 4) { //小于4个,全部展示且平分占行数
                menuCounts = it.size
            }
            mBinding.menuRecyclerview.layoutManager = GridLayoutManager(activity, menuCounts)
            mBinding.menuRecyclerview.adapter = MenuGridAdapter(it).apply { setEventName(this@MenuGridFragment.eventName) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = UserFragmentMenuGridBinding.inflate(layoutInflater, container, false)
        mMenuList = arguments?.getSerializable(KEY_MENU_LIST) as List<YufuCredit>
        // If the argument is absent, calling toString on null gives the text "null".
        eventName = arguments?.getString("eventName").toString()
        return mBinding.root
    }

    override fun getPageName(): String {
        return "信用卡办理权益介绍"
    }

    companion object {
        const val KEY_MENU_LIST = "menuList"
    }
}
