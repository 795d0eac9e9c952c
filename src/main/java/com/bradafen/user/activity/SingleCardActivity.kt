/*
 * Shows the user's single cards in three tabs, each a SingleCardFragment told which card status to
 * list. onCreate inflates the binding, styles the status bar against the title bar, builds the
 * pages, then wires the click handlers. The tab strip and the ViewPager are kept in step by a
 * listener on each side. The "status" extra chooses the page shown first. Two rows on the screen
 * open the add-card screen and a balance-query web page.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.b_2
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.adapter.CommonPagerAdapter
import com.bradafen.common.http.Url
import com.bradafen.common.webview.WebActivity
import com.bradafen.ui.tablayout.listener.OnTabSelectListener
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.databinding.UserActivityMySingleCardBinding
import com.bradafen.user.fragment.SingleCardFragment

/**
 * Besides the companion start method, ARouter can open this screen by this path. Without the
 * "status" extra, initView falls back to 1 and the usable tab is shown.
 */
@Route(path = "/user/single_card")
@m_2
class SingleCardActivity : BaseActivity() {

    companion object {
        /**
         * The status is read once in initView, and only to pick the first page.
         */
        fun start(context: Context, status: Int) {
            val intent = Intent(context, SingleCardActivity::class.java)
            intent.putExtra("status", status)
            context.startActivity(intent)
        }

        //查询余额
        const val CHECK_BALANCE_PAGE = "/yf_h5_multiply/yf_h5_query_card_balance_welfare.html"
    }

    @JvmField
    var _nbs_trace: a0? = null
    private lateinit var mBinding: UserActivityMySingleCardBinding
    /**
     * Holds the three pages in tab order; the pager adapter takes the list as its page source.
     */
    private lateinit var mFragments: ArrayList<Fragment>

    /**
     * Titles line up by index with the fragments added below: unbound, usable, unusable.
     * Reordering either list breaks that match.
     */
    private val mTitlesArrays = arrayOf("未绑定", "可使用", "不可用")

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E("com.bradafen.user.activity.SingleCardActivity")
        super.onCreate(savedInstanceState)
        mBinding = UserActivityMySingleCardBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(mBinding.titleBar)
                .init()
        initView()
        initListener()
        c_2.c()
    }

    private fun initListener() {
        // Only the left button has a handler, and it closes the screen. Title and right clicks do
        // nothing.
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }

        })

        // Opens the screen for binding a new card. This screen does not reload its pages
        // afterwards.
        mBinding.llBindCard.click {
            AddSingleCardActivity.start(this)
        }
        // CHECK_BALANCE_PAGE already starts with a slash, and it is appended to Url.BASE_WAP_URL
        // as it stands.
        mBinding.llGetCardBalance.click {
            WebActivity.start(this, "查询余额", Url.BASE_WAP_URL + CHECK_BALANCE_PAGE)
        }
    }

    private fun initView() {

        mFragments = ArrayList()
        // Defaults to 1 when the extra is missing.
        val type = intent.getIntExtra("status", 1)
        // Each fragment gets its card status through the "singleCardStatus" argument: 2 for
        // unbound, 1 for usable, 4 for unusable.
        val unbindFragment = SingleCardFragment()
        val unbindBundle = Bundle()
        unbindBundle.putInt("singleCardStatus", 2)
        unbindFragment.arguments = unbindBundle
        val usableFragment = SingleCardFragment()
        val usableBundle = Bundle()
        usableBundle.putInt("singleCardStatus", 1)
        usableFragment.arguments = usableBundle
        val inaccessibleFragment = SingleCardFragment()
        val inaccessibleCardBundle = Bundle()
        inaccessibleCardBundle.putInt("singleCardStatus", 4)
        inaccessibleFragment.arguments = inaccessibleCardBundle

        mFragments.add(unbindFragment)
        mFragments.add(usableFragment)
        mFragments.add(inaccessibleFragment)

        val adapter = CommonPagerAdapter(supportFragmentManager, 1, mFragments)
        // With 3 pages and a limit of 3, every page stays created as the user swipes. Switching
        // tabs does not rebuild a fragment.
        mBinding.vpSingleCardMyOrder.offscreenPageLimit = mTitlesArrays.size
        mBinding.vpSingleCardMyOrder.adapter = adapter


        mBinding.tabMySingleCardBag.setTabData(mTitlesArrays)
        // Tapping a tab moves the pager. The page listener below moves the tab when the user
        // swipes, so both stay on the same index.
        mBinding.tabMySingleCardBag.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBinding.vpSingleCardMyOrder.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }

        })

        mBinding.vpSingleCardMyOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                b_2.n(position, this)
                mBinding.tabMySingleCardBag.currentTab = position
                b_2.o()
            }

        })
//未绑定
//可使用
//不可用

        when(type){
            // Status 1 maps to index 1, the usable page, whose fragment was also built with status
            // 1.
            1->{
                mBinding.vpSingleCardMyOrder.currentItem = type
            }
            // Status 2 is the unbound fragment's status, which sits at index 0.
            2->{
                mBinding.vpSingleCardMyOrder.currentItem = 0
            }
            3->{
                mBinding.vpSingleCardMyOrder.currentItem = type
            }
            // Status 4 is the unusable fragment's status, at index 2.
            4->{
                mBinding.vpSingleCardMyOrder.currentItem = 2
            }
            else->{
                mBinding.vpSingleCardMyOrder.currentItem = type
            }
        }



    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d("com.bradafen.user.activity.SingleCardActivity")
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f("com.bradafen.user.activity.SingleCardActivity")
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        com.networkbench.agent.impl.background.b_2.l().c("com.bradafen.user.activity.SingleCardActivity")
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        com.networkbench.agent.impl.background.b_2.l().d("com.bradafen.user.activity.SingleCardActivity")
        super.onStop()
    }
}
