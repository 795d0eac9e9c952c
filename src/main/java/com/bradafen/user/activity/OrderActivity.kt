/*
 * Shows the user's orders as five OrderFragment pages in a ViewPager with a matching tab strip,
 * and each page gets one order-status code in its arguments. onCreate injects orderStatus from the
 * intent before it builds the views, so initView can use it to pick the starting page. The
 * selected tab's title is bold and the others are normal; this is restyled on every page change,
 * and once after layout for the starting page. The title bar's left button closes the screen, and
 * a separate button logs an analytics event and opens the booked-goods list.
 */
package com.bradafen.user.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.b_2
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.adapter.CommonPagerAdapter
import com.bradafen.common.utils.OrderStatusEnum
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.databinding.UserActivityMyorderBinding
import com.bradafen.user.fragment.OrderFragment

/**
 * 我的订单
 */
@Route(path = "/user/MyOrder")
@m_2
class OrderActivity : BaseActivity() {

    /**
     * Public field read by the instrumentation that the class annotation and the lifecycle hooks
     * below belong to.
     */
    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Both lateinit fields are set during onCreate, so reading them before initView runs throws.
     */
    private lateinit var mBinding: UserActivityMyorderBinding
    private lateinit var mFragments: ArrayList<Fragment>
    /**
     * The order must match the fragment order in initView and the indexes 0 to 4 in its when; the
     * array's size also bounds the loop in updateTabTextStyle.
     */
    private val mTitlesArrays = arrayOf("全部", "待付款", "待发货", "待收货", "已取消")

    /**
     * Filled from the intent by the generated injector; it stays 0 when the extra is missing.
     */
    @Autowired
    @JvmField
    var orderStatus: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(OrderActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // Must run before initView, because initView reads orderStatus to choose the first page.
        ARouter.getInstance().inject(this)
        mBinding = UserActivityMyorderBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBinding.viewStatusBar).init()
        initView()
        initData()
        initListener()
        c_2.c()
    }

    private fun initData() {

    }

    private fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }

        })
        mBinding.tvBookGoods.click {
            AnalyseUtil.myOrderTraceEvent(
                "my_order_click", "我的订单",
                "我的预约商品按钮点击"
            )
            BookGoodsListActivity.startBookGoodsListActivity(this)
        }

    }


    private fun initView() {
        mFragments = ArrayList()
        // Each page stores its status code under the key "orderStatus" in its arguments Bundle, in
        // the same order as mTitlesArrays.
        mFragments.add(OrderFragment().apply {
            var bundle = Bundle()
            bundle.putInt("orderStatus", OrderStatusEnum.ORDER_ALL.code)
            arguments = bundle
        })
        mFragments.add(OrderFragment().apply {
            var bundle = Bundle()
            bundle.putInt("orderStatus", OrderStatusEnum.ORDER_NONPAYMENT.code)
            arguments = bundle
        })
        mFragments.add(OrderFragment().apply {
            var bundle = Bundle()
            bundle.putInt("orderStatus", OrderStatusEnum.ORDER_NONDELEVER_GOODS.code)
            arguments = bundle
        })

        mFragments.add(OrderFragment().apply {
            var bundle = Bundle()
            bundle.putInt("orderStatus", OrderStatusEnum.ORDER_NONRECEIVE.code)
            arguments = bundle
        })
        mFragments.add(OrderFragment().apply {
            var bundle = Bundle()
            bundle.putInt("orderStatus", OrderStatusEnum.ORDER_OVERTIME_CANCEL.code)
            arguments = bundle
        })

        mBinding.vpMyOrder.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Bolds the newly selected page's title, between the instrumentation's enter and exit
            // calls.
            override fun onPageSelected(position: Int) {
                b_2.n(position,this)
                updateTabTextStyle(position)
                b_2.o()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        mBinding.vpMyOrder.adapter = CommonPagerAdapter(supportFragmentManager, 1, mFragments)
        mBinding.tabMyOrder.setViewPager(mBinding.vpMyOrder, mTitlesArrays)
        //默认全部
        var selectIndex = 0
        // Maps the injected status code to a page index; for example, ORDER_NONRECEIVE selects 3,
        // the fourth tab, and any unlisted code keeps index 0.
        when (orderStatus) {
            OrderStatusEnum.ORDER_ALL.code -> {
                selectIndex = 0
            }
            OrderStatusEnum.ORDER_NONPAYMENT.code -> {
                selectIndex = 1
            }
            OrderStatusEnum.ORDER_NONDELEVER_GOODS.code -> {
                selectIndex = 2
            }
            OrderStatusEnum.ORDER_NONRECEIVE.code -> {
                selectIndex = 3
            }
            OrderStatusEnum.ORDER_OVERTIME_CANCEL.code -> {
                selectIndex = 4
            }
            else -> {

            }
        }
        mBinding.vpMyOrder.currentItem = selectIndex
        // A limit of 4 with five pages keeps every page alive next to the current one, so swiping
        // never destroys a fragment.
        mBinding.vpMyOrder.offscreenPageLimit = 4
        // Posting waits until the tab strip has run, so getTitleView can return the title views;
        // this styles the starting page whether or not a page-change callback fires for it.
        mBinding.tabMyOrder.post {
            updateTabTextStyle(selectIndex)
        }
    }



    private fun updateTabTextStyle(position: Int) {
        // Only the title at position is bold, and every other title is set back to normal; a
        // position outside 0 to 4 leaves all of them normal.
        for (i in 0 until mTitlesArrays.size) {
            val titleView = mBinding.tabMyOrder.getTitleView(i)
            if (position == i) {
                titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                continue
            }
            titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each lifecycle override passes the class name to a monitoring hook before super and, except
     * in onStop, calls a closing hook after it.
     */
    public override fun onRestart() {
        c_2.d(OrderActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(OrderActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        // Written with its full package because the imported b_2 is a different class.
        com.networkbench.agent.impl.background.b_2.l().c(OrderActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(OrderActivity::class.java.name)
        super.onStop()
    }
}
