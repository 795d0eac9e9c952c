/*
 * Shows a grid of home menu items passed in through the fragment arguments. onCreateView inflates
 * the binding and reads the list into mMenuList, then initView uses both to pick a column count
 * and attach a MenuGridAdapter. The lifecycle overrides call f_2 or z_2 with the class name around
 * their super calls.
 */
package com.bradafen.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.f_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseFragment
import com.bradafen.common.model.item.HomeRecommendItemBean
import com.bradafen.home.adapter.MenuGridAdapter
import com.bradafen.home.databinding.HomeFragmentMenuGridBinding

@m_2
class MenuGridFragment : BaseFragment(){
    @JvmField
    var _nbs_trace: a0? = null
    private lateinit var mBinding:HomeFragmentMenuGridBinding
    /**
     * Null until onCreateView reads the arguments, and still null if nothing was stored under
     * KEY_MENU_LIST, in which case initView sets no layout manager or adapter.
     */
    var mMenuList: List<HomeRecommendItemBean>? = null
    companion object{
        /**
         * The caller must use this key when putting the parcelable menu list into this fragment's
         * Bundle.
         */
        const val KEY_MENU_LIST = "menuList"
    }

    /**
     * Uses mBinding and mMenuList from onCreateView, so it must run after that; the lateinit
     * binding throws if read earlier.
     */
    override fun initView() {
        mMenuList?.let {
            // Fewer than four items fill the row; otherwise four columns
            if(it.isNotEmpty() && it.size < 4){
                mBinding.menuRecyclerview.layoutManager = GridLayoutManager(activity,it.size)
            } else {
                mBinding.menuRecyclerview.layoutManager = GridLayoutManager(activity,4)
            }
            mBinding.menuRecyclerview.adapter = MenuGridAdapter(mMenuList as ArrayList<HomeRecommendItemBean>)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        f_2.b(MenuGridFragment::class.java.name, "com.bradafen.home.fragment.MenuGridFragment", container)
        mBinding = HomeFragmentMenuGridBinding.inflate(layoutInflater,container,false)
        mMenuList = arguments?.getParcelableArrayList(KEY_MENU_LIST)
        val view = mBinding.root
        f_2.c(MenuGridFragment::class.java.name, "com.bradafen.home.fragment.MenuGridFragment")
        return view
    }

    override fun getPageName(): String {
        // Fixed label returned as this screen's page name.
        return "首页功能菜单"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.F(MenuGridFragment::class.java.name)
        super.onCreate(savedInstanceState)
        f_2.a(MenuGridFragment::class.java.name)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        f_2.l(isVisibleToUser, MenuGridFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        f_2.e(MenuGridFragment::class.java.name, "com.bradafen.home.fragment.MenuGridFragment")
        super.onResume()
        f_2.f(MenuGridFragment::class.java.name, "com.bradafen.home.fragment.MenuGridFragment")
    }

    override fun onPause() {
        f_2.k().d(MenuGridFragment::class.java.name, this)
        super.onPause()
    }


    override fun onStart() {
        f_2.k().g(MenuGridFragment::class.java.name, "com.bradafen.home.fragment.MenuGridFragment", this)
        super.onStart()
        f_2.h(MenuGridFragment::class.java.name, "com.bradafen.home.fragment.MenuGridFragment")
    }


}
