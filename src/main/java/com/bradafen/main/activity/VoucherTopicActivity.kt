/*
 * Shows a three-page screen (voucher home, cart, region list) whose pages are switched by a bottom
 * tab bar tied to a ViewPager. onCreate fills the routed fields from the intent and may open a
 * goods detail page on top. It then builds the tabs and pager in initView, fills the pages in
 * initFragment, registers a connectivity receiver and subscribes to "go_home_event". initView must
 * run before initFragment and initBus, because it assigns the adapter and navigationController
 * they use. onNewIntent re-reads the extras and picks a tab from mainTab.
 */
package com.bradafen.main.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseVmActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.main.R
import com.bradafen.main.adapter.MainPageAdapter
import com.bradafen.main.databinding.ActivitySpecialTopicBinding
import com.bradafen.main.receiver.NetworkChangeReceiver
import com.bradafen.main.viewmodel.MainViewModel
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

@Route(path = "/main/VoucherTopic")
@m_2
class VoucherTopicActivity : BaseVmActivity<ActivitySpecialTopicBinding, MainViewModel>() {
    /**
     * Set in listenNetworkStatus; onDestroy unregisters it only when it is non-null.
     */
    private var networkChangeReceiver: NetworkChangeReceiver? = null

    /**
     * Assigned in initView; initFragment, initBus and onNewIntent all touch these, so using them
     * first throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MainPageAdapter
    private lateinit var navigationController: NavigationController

    /**
     * Read only in onNewIntent: "home", "cart" and "my" select tabs 0, 1 and 2, and null or any
     * other value selects tab 0.
     */
    @Autowired
    @JvmField
    var mainTab: String? = "home"

    /**
     * Handed to the home page fragment as its "channelId" argument.
     */
    @Autowired
    @JvmField
    var channelId: String = ""

    /**
     * A value above 0 makes onCreate open the goods detail page; the default 0 opens nothing.
     */
    @Autowired
    @JvmField
    var goodsId: Long = 0

    @JvmField
    var _nbs_trace: a0? = null
    companion object {
        /**
         * The intent carries no extras, so injection keeps the defaults: mainTab "home", channelId
         * "" and goodsId 0.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, VoucherTopicActivity::class.java))
        }
    }

    private fun initBus() {
        // Tied to this activity's lifecycle; every event, whatever its payload, selects tab 0.
        EventBus.with<String>("go_home_event")
            .observe(this) {
                navigationController.setSelect(0)
            }
    }
    /**
     * Pages are added in tab order (0 home, 1 cart, 2 region list); changing the order here
     * without changing the tabs in initView makes a tab show the wrong page.
     */
    private fun initFragment() {
        val fragments: MutableList<Fragment> = ArrayList()
        val mFragment = ARouter.getInstance().build("/home/HomeVoucher").navigation() as Fragment
        val bundle = Bundle()
        bundle.putString("channelId",channelId)
        mFragment.arguments = bundle
        val cartFragment = ARouter.getInstance().build("/cart/Cart").navigation() as Fragment
        val cartBundle = Bundle()
        // The cart page is given isShowBack = false when it is shown as a tab.
        cartBundle.putBoolean("isShowBack",false)
        cartFragment.arguments=cartBundle
        val myFragment = ARouter.getInstance().build("/Voucher/Region/List").navigation() as Fragment
        fragments.add(mFragment)
        fragments.add(cartFragment)
        fragments.add(myFragment)
        adapter.setData(fragments)
    }

    private fun initView() {
        val mBinding = mBinding
        val builder: PageNavigationView.CustomBuilder = mBinding.bottomView.custom()
        // Tabs are added in page order; the first label falls back to fixed text when
        // VoucherHelper returns no template name.
        navigationController = builder.addItem(
            newItem(
                R.mipmap.main_tab_voucher_home_unchecked, R.mipmap.main_tab_voucher_home_checked,VoucherHelper.getVoucherTemplateName()?: "专区首页"
            )
        ).addItem(newItem(R.mipmap.main_tab_cart_unchecked, R.mipmap.main_tab_cart_checked, "购物车"))
            .addItem(newItem(R.mipmap.main_tab_voucher_mine_unchecked, R.mipmap.main_tab_voucher_mine_checked, "我的")).build()

        //управление перелистыванием ViewPager
        adapter = MainPageAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        val vp = mBinding.cvContentView
        vp.adapter = adapter
        // A limit of 3 with only three pages keeps every page alive once it has been created.
        mBinding.cvContentView.offscreenPageLimit = 3
        //привязка к перелистыванию
        navigationController.setupWithViewPager(mBinding.cvContentView)
        // Each newly selected index is reported to analytics; selecting the current tab again
        // reports nothing.
        navigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            override fun onSelected(index: Int, old: Int) {
                AnalyseUtil.tabClick(index)
            }

            override fun onRepeat(index: Int) {
            }
        })
    }

    private fun listenNetworkStatus() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // The receiver is kept in the field so that onDestroy can unregister the same instance.
        networkChangeReceiver = NetworkChangeReceiver()
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    /**
     * Builds one tab from its unchecked and checked icons and its label, with black text normally
     * and the primary colour when selected.
     */
    private fun newItem(drawable: Int, checkedDrawable: Int, text: String): BaseTabItem {
        val normalItemView =
            NormalItemView(this)
        normalItemView.initialize(
            drawable,
            checkedDrawable,
            text
        )
        normalItemView.setTextDefaultColor(resources.getColor(R.color.common_text_black))
        normalItemView.setTextCheckedColor(resources.getColor(R.color.common_color_primary))
        return normalItemView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(VoucherTopicActivity::class.java.name)
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        //Перейти к странице с подробной информацией
        if (goodsId > 0) {
            RouterActivityStart.startGoodsDetailActivity(goodsId)
        }
        // initView must come before initFragment, because initFragment writes into the adapter
        // that initView creates.
        initView()
        initFragment()
        listenNetworkStatus()
        initBus()
        c_2.c()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips unregistering when onCreate never reached listenNetworkStatus.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored before injection so that inject reads its extras; without this,
        // the extras of the first intent would be read again.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        when (mainTab) {
            "home" -> navigationController.setSelect(0)
            "cart" -> navigationController.setSelect(1)
            "my" -> navigationController.setSelect(2)
            else -> navigationController.setSelect(0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)

    }

    public override fun onRestart() {
        c_2.d(VoucherTopicActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(VoucherTopicActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(VoucherTopicActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d(VoucherTopicActivity::class.java.name)
        super.onStop()
    }
}
