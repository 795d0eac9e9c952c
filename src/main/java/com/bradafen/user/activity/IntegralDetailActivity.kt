/*
 * Shows the points detail as three swipeable pages under a tab strip, each page an
 * IntegralDetailFragment given its own "type" argument. onCreate inflates the view binding, styles
 * the status bar and then calls initView. initView builds the fragment list, attaches it to the
 * ViewPager and links the tab strip. A page-change listener and a loop run at setup keep the
 * current tab's title bold and the others normal. Each lifecycle override wraps its super call
 * with calls that pass the class name.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.b_2
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.adapter.CommonPagerAdapter
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityIntegralDetailBinding
import com.bradafen.user.fragment.IntegralDetailFragment

/**
 * @Description 积分详情
 */
@m_2
class IntegralDetailActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Assigned in initView. It holds the pages in the same order as mTitlesArrays, so both must
     * keep the same size and order for each title to match its page.
     */
    private lateinit var mFragments: ArrayList<Fragment>
    /**
     * Tab titles by page index. Their size sets the range of both bolding loops.
     */
    private val mTitlesArrays = arrayOf("全部", "支出", "收入")
    private lateinit var mBinding: UserActivityIntegralDetailBinding

    /**
     * Index of the page shown first. It stays 0 unless set before initView runs; for example, 1
     * opens the 支出 page first.
     */
    @JvmField
    @Autowired
    var orderType = 0

    companion object {
        /**
         * 积分详情
         */
        fun startCardTranslActivity(context: Context) {
            // No extras are passed, so orderType stays 0 and the 全部 page opens.
            context.startActivity(Intent(context, IntegralDetailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(IntegralDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // The binding must exist before initView runs, because initView reads every view through
        // it.
        mBinding = UserActivityIntegralDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.getRoot())
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        initView()
        c_2.c()
    }

    private fun initView() {

        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
            }
        })

        mFragments = ArrayList()
        // The page at index 0, under 全部, gets type 0.
        val allTransFragment: Fragment = IntegralDetailFragment()
        val args = Bundle()
        args.putInt("type", 0)
        allTransFragment.arguments = args

        // Type values do not follow page order: index 1 (支出) gets type 2 and index 2 (收入) gets
        // type 1.
        val otherFragment: Fragment = IntegralDetailFragment()
        val aa = Bundle()
        aa.putInt("type", 2)
        otherFragment.arguments = aa

        val otherFragment1: Fragment = IntegralDetailFragment()
        val bb = Bundle()
        bb.putInt("type", 1)
        otherFragment1.arguments = bb

        mFragments.add(allTransFragment)
        mFragments.add(otherFragment)
        mFragments.add(otherFragment1)
        mBinding.cardTransViewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // For position 2, the loop bolds title 2 and sets titles 0 and 1 back to normal, so
            // only one title is bold at a time.
            override fun onPageSelected(position: Int) {

                b_2.n(position, this)
                val count = mTitlesArrays.size
                for (i in 0 until count) {
                    if (position == i) {
                        mBinding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    } else {
                        mBinding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    }
                }

                b_2.o()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The adapter is given mFragments in list order, so each page position equals its list
        // index.
        val commonPagerAdapter = CommonPagerAdapter(supportFragmentManager, 1, mFragments)
        mBinding.cardTransViewpager.setAdapter(commonPagerAdapter)
        mBinding.tabLayout.setViewPager(mBinding.cardTransViewpager, mTitlesArrays)
        // ViewPager clamps an out-of-range index to 0..2, but the loop below then bolds no title.
        // For example, orderType 5 shows page 2 with every title normal.
        mBinding.cardTransViewpager.setCurrentItem(orderType)
        // There are only three pages, so a limit of 4 pages on each side keeps all of them
        // attached once created.
        mBinding.cardTransViewpager.setOffscreenPageLimit(4)
        // When the item is already 0, ViewPager reports no page selection, so the listener alone
        // would leave the titles unstyled. This loop sets the starting state.
        val countxx = mTitlesArrays.size
        for (i in 0 until countxx) {
            if (orderType == i) {
                mBinding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                mBinding.tabLayout.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onResume() {
        c_2.f(IntegralDetailActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onRestart() {
        c_2.d(IntegralDetailActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(IntegralDetailActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(IntegralDetailActivity::class.java.name)
        super.onStop()
    }
}
