/*
 * Shows a voucher screen whose header switches between an add-voucher row and a login prompt,
 * depending on UserManager.isLogin(). Below it sit three SingleCardFragment pages, each given a
 * different "singleCardStatus" argument. initView sets the initial login layout, subscribes to two
 * EventBus channels and wires the click handlers. lazyLoadData builds the pages and the adapter,
 * then links the tab strip and the ViewPager in both directions. Both methods read mBinding, so
 * they rely on onCreateView having run first.
 */
package com.bradafen.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.b_2
import com.networkbench.agent.impl.instrumentation.f_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.adapter.CommonPagerAdapter
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.UserManager
import com.bradafen.ui.tablayout.listener.OnTabSelectListener
import com.bradafen.user.databinding.UserFragmentTabVoucherBinding

@Route(path = "/user/TabVoucher")
@m_2
class TabVoucherFragment : LazyFragment() {

    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Tab titles, matched by index to the page order in lazyLoadData; its size also sets the
     * pager's offscreenPageLimit.
     */
    private val mTitlesArrays = arrayOf("未绑定", "可使用", "不可用")

    /**
     * Filled only in lazyLoadData, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFragments: ArrayList<Fragment>
    /**
     * Assigned in onCreateView. initView, initBus, initListener and lazyLoadData all read it, so
     * none of them may run before onCreateView.
     */
    private lateinit var mBinding: UserFragmentTabVoucherBinding

    override fun getPageName(): String = "tab_提货券"

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.F(TabVoucherFragment::class.java.name)
        super.onCreate(savedInstanceState)
        f_2.a(TabVoucherFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        f_2.b(TabVoucherFragment::class.java.name, "com.bradafen.user.fragment.TabVoucherFragment", container)
        // attachToParent is false because the fragment machinery attaches the returned root to the
        // container itself.
        mBinding = UserFragmentTabVoucherBinding.inflate(layoutInflater, container, false)
        val root = mBinding.root
        f_2.c(TabVoucherFragment::class.java.name, "com.bradafen.user.fragment.TabVoucherFragment")
        return root
    }

    override fun onPause() {
        f_2.k().d(TabVoucherFragment::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        f_2.e(TabVoucherFragment::class.java.name, "com.bradafen.user.fragment.TabVoucherFragment")
        super.onResume()
        f_2.f(TabVoucherFragment::class.java.name, "com.bradafen.user.fragment.TabVoucherFragment")
    }

    override fun onStart() {
        f_2.k().g(TabVoucherFragment::class.java.name, "com.bradafen.user.fragment.TabVoucherFragment", this)
        super.onStart()
        f_2.h(TabVoucherFragment::class.java.name, "com.bradafen.user.fragment.TabVoucherFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        f_2.l(isVisibleToUser, TabVoucherFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * A logged-in user sees the add-voucher row and no login prompt; a logged-out user sees the
     * reverse. The "login_event" observer repeats this check so the layout follows later login
     * changes.
     */
    override fun initView() {
        ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
        if (UserManager.isLogin()) {
            mBinding.llAddVoucher.visibility = View.VISIBLE
            mBinding.loginContent.root.visibility = View.GONE
        } else {
            mBinding.llAddVoucher.visibility = View.GONE
            mBinding.loginContent.root.visibility = View.VISIBLE
        }
        initBus()
        initListener()
    }

    private fun initBus() {
        // The Int payload is ignored. Each event rereads UserManager.isLogin(), so login and
        // logout events both land on the correct layout.
        EventBus.with<Int>("login_event").observe(this) {
            if (UserManager.isLogin()) {
                mBinding.llAddVoucher.visibility = View.VISIBLE
                mBinding.loginContent.root.visibility = View.GONE
            } else {
                mBinding.llAddVoucher.visibility = View.GONE
                mBinding.loginContent.root.visibility = View.VISIBLE
            }
        }

        // Switches to the requested tab: 1 selects the second tab, 2 the first one
        EventBus.with<Int>("go_tab_voucher").observe(this) {
            // Any value other than 1 or 2 leaves the selected tab unchanged.
            when (it) {
                1 -> {
                    mBinding.tabMySingleCardBag.currentTab = 1
                    mBinding.vpSingleCardMyOrder.currentItem = 1
                }
                2 -> {
                    mBinding.tabMySingleCardBag.currentTab = 0
                    mBinding.vpSingleCardMyOrder.currentItem = 0
                }
            }
        }
    }

    private fun initListener() {
        // A logged-in user opens the add-card screen; anyone else is sent to login. The login
        // branch runs only while the fragment is attached, because activity is null otherwise and
        // the tap does nothing.
        click(mBinding.llAddVoucher) {
            if (UserManager.isLogin()) {
                RouterActivityStart.startAddSingleCardActivity()
            } else {
                activity?.run {
                    UserManager.toLogin(this)
                }
            }
        }
        // The prompt's login button always goes to login, with no isLogin check, because the
        // prompt is only visible when logged out.
        click(mBinding.loginContent.tvLogin) {
            activity?.run {
                UserManager.toLogin(this)
            }
        }
    }

    /**
     * Pages are added with status 2, 1, 4, which become pager indices 0, 1, 2. For example,
     * tapping the third title shows the page built with singleCardStatus 4.
     */
    override fun lazyLoadData() {
        mFragments = ArrayList()
        val notBindingCardFragment =
            SingleCardFragment().apply {
                arguments = Bundle().apply {
                    putInt("singleCardStatus", 2)
                }
            }
        val notUseCardFragment =
            SingleCardFragment().apply {
                arguments = Bundle().apply {
                    putInt("singleCardStatus", 1)
                }
            }
        val disableCardFragment =
            SingleCardFragment().apply {
                arguments = Bundle().apply {
                    putInt("singleCardStatus", 4)
                }
            }
        mFragments.add(notBindingCardFragment)
        mFragments.add(notUseCardFragment)
        mFragments.add(disableCardFragment)

        // childFragmentManager is used so the pages are owned by this fragment and are torn down
        // with it.
        val fragmentManager = childFragmentManager

        val pagerAdapter = CommonPagerAdapter(fragmentManager, 1, mFragments)
        // mTitlesArrays.size is 3, so every page's neighbours stay retained. With only three
        // pages, each page is kept once it has been created.
        mBinding.vpSingleCardMyOrder.offscreenPageLimit = mTitlesArrays.size
        mBinding.vpSingleCardMyOrder.adapter = pagerAdapter

        mBinding.tabMySingleCardBag.setTabData(mTitlesArrays)
        // Tab taps drive the pager; the page listener below drives the tab strip back, so taps and
        // swipes keep both in step. Reselecting a tab does nothing.
        mBinding.tabMySingleCardBag.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.vpSingleCardMyOrder.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
        mBinding.vpSingleCardMyOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                b_2.n(position, this)
                // This line moves the tab strip highlight to match a swiped page.
                mBinding.tabMySingleCardBag.currentTab = position
                b_2.o()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}
