/*
 * Runs the app's main screen: a three-tab bottom bar (home, voucher, mine) tied to a pager of
 * routed fragments, plus a chain of startup dialogs. After onCreate builds the views and
 * fragments, the privacy check runs first. Agreeing, or having no newer version, leads to the
 * update check, which leads to the voucher guide and then the voucher tip dialog. Push and
 * external-link launches arrive as intent extras set by start and go to the common click helper.
 * Bus events and onNewIntent switch tabs through the shared navigationController.
 */
package com.bradafen.main.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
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
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.dialog.VoucherTipDialog
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.TargetAction
import com.bradafen.common.model.UmengPushBean
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.FileUtil
import com.bradafen.common.utils.UserManager
import com.bradafen.main.R
import com.bradafen.main.adapter.MainPageAdapter
import com.bradafen.main.databinding.ActivityMainBinding
import com.bradafen.main.dialog.AppUpdateDialog
import com.bradafen.main.dialog.PrivacyAgreementDialog
import com.bradafen.main.model.AppUpdateModel
import com.bradafen.main.receiver.NetworkChangeReceiver
import com.bradafen.main.viewmodel.MainViewModel
import java.io.File
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/main/Main")
@m_2
class MainActivity : BaseActivity() {

    companion object {

        const val KEY_LAST_SHOW_UPDATE_TIME = "key_last_show_update"

        const val KEY_TARGET_ACTION = "key_target_action"

        /**
         * Builds the launch intent. Only the link's targetAction query value is kept, under
         * KEY_TARGET_ACTION, for handleH5Turn. The bundle goes under "pushNotifyDate", where
         * handlePushTurn reads it back with getBundleExtra.
         */
        fun start(context: Context, bundle: Bundle?, uri: Uri? = null) {
            val intent = Intent(context, MainActivity::class.java)
            uri?.let {
                intent.putExtra(KEY_TARGET_ACTION, it.getQueryParameter("targetAction"))
            }
            bundle?.let { intent.putExtra("pushNotifyDate", it) }
            context.startActivity(intent)
        }
    }

    lateinit var _nbs_trace: a0

    /**
     * Filled by ARouter injection from intent extras and defaults to "home". onNewIntent reads it
     * after re-injecting.
     */
    @Autowired
    @JvmField
    var mainTab: String? = "home"

    private val mViewModel by viewModel<MainViewModel>()

    private lateinit var mBinding: ActivityMainBinding
    private lateinit var adapter: MainPageAdapter
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Zero means none yet.
     */
    private var mBackPressed: Long = 0
    private var mVoucherTipDialog: VoucherTipDialog? = null
    /**
     * Set by the login event and consumed in onResume, so the tip dialog waits until the screen is
     * resumed.
     */
    private  var isNeedShowVoucherTipDialog = false

    private var networkChangeReceiver: NetworkChangeReceiver? = null

    /**
     * Kept as a field so the download observers can update or reset the dialog after it is shown.
     */
    private var appUpdateDialog: AppUpdateDialog? = null

    private lateinit var navigationController: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(MainActivity::class.java.name)
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        mBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // initView must run before initFragment because it creates the lateinit adapter that
        // initFragment fills. It also creates navigationController, which the bus observers use.
        initView()
        VoucherHelper.clearVoucherTemplateId()
        initFragment()
        listenNetworkStatus()
        initBus()
        getProtocolPrivate()
        handlePushTurn()
        handleH5Turn()
        getFrontConfig()
        c_2.c()
    }

    private fun getFrontConfig(){
        mViewModel.getFrontConfig().observe(this){
            // A homeGray of 1 maps to 0f. Any other value, or a missing config or field, maps to
            // 1f.
            val state = if((it?.homeGray?:0) == 1){ 0f }else{ 1f }
            setLayerGrayType(mBinding.rlParent,state)
        }
    }

    private fun getProtocolPrivate() {
        // If the privacy request fails, the chain skips the dialog and goes straight to the update
        // check, so startup is not stuck.
        mViewModel.errorPrivacyLiveData.observe(this) {
            getAppUpdateInfo()
        }
        mViewModel.getAppProtocolPrivate().observe(this) {
            // The stored version defaults to 1, so a server version of 2 on a fresh install shows
            // the dialog. A null result or an equal or lower version goes on to the update check.
            val localVersion = SpUtils.getInt("privacyAgreement_Version", 1) ?: 1
            if (it != null && it.version > localVersion) {
                showPrivacyAgreementDialog(it.version)
            } else {
                getAppUpdateInfo()
            }
        }
    }

    private fun showPrivacyAgreementDialog(version: Int) {
        PrivacyAgreementDialog(
            this, object : PrivacyAgreementDialog.CallBack {
                // The accepted version is saved locally before it is reported, so the next launch
                // compares against it even if the report fails.
                override fun onAgree() {
                    SpUtils.put("privacyAgreement_Version", version)
                    updateProtocolVersion(version.toString())
                    getAppUpdateInfo()
                }

                // Declining closes the main screen, so the app can't be used without accepting.
                override fun onDisAgree() {
                    finish()
                }
            },
            false
        ).show()
    }

    private fun handlePushTurn() {
        //点击push进入页面
        val bundleExtra = intent.getBundleExtra("pushNotifyDate")
        if (bundleExtra != null) {
            val pushNotifyDate =
                bundleExtra.getSerializable("pushNotifyDate") as UmengPushBean
            val custom = pushNotifyDate.custom
            // The push action is only run when after_open is "go_custom". Other push types just
            // open this screen.
            if ("go_custom" == pushNotifyDate.after_open) {
                CommonComponentClickHelper.homeComponentClick(
                    pushNotifyDate.extra,
                    "PUSH推送"
                )
            }
        }
    }

    private fun handleH5Turn() {
        //H5外部打开app
        if (intent.hasExtra(KEY_TARGET_ACTION)) {
            val targetActionStr = intent.getStringExtra(KEY_TARGET_ACTION)
            var targetAction: TargetAction? = null
            // If the JSON can't be parsed, targetAction stays null and is still passed to the
            // click helper.
            try {
                targetAction =
                    rxhttp.wrapper.utils.GsonUtil.fromJson(
                        targetActionStr,
                        TargetAction::class.java
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            CommonComponentClickHelper.homeComponentClick(targetAction, "H5外部打开")
        }
    }

    private fun initBus() {
        // Tab indexes match the order the items are added in initView: 0 home, 1 voucher, 2 mine.
        EventBus.with<String>("go_home_event").observe(this) {
            navigationController.setSelect(0)
        }

        EventBus.with<Int>("go_tab_voucher").observe(this){
            navigationController.setSelect(1)
        }
        EventBus.with<Int>("login_event").observe(this){
            // The flag is only set when the user is actually logged in after the event. The dialog
            // itself waits for onResume.
            if(UserManager.isLogin()){
                isNeedShowVoucherTipDialog = true
            }
        }
    }

    private fun initFragment() {
        val fragments = ArrayList<Fragment>()

        // The order fragments are added must match the tab order in initView, because the pager
        // and bar share positions.
        val homeFragment = ARouter.getInstance().build("/home/TopicHome").navigation() as Fragment
        val orderFragment = ARouter.getInstance().build("/user/TabVoucher").navigation() as Fragment
        val userFragment = ARouter.getInstance().build("/user/User").navigation() as Fragment
        fragments.add(homeFragment)
        fragments.add(orderFragment)
        fragments.add(userFragment)
        adapter.setData(fragments)

    }

    private fun initView() {
        navigationController =
            mBinding.bottomView.custom()
                .addItem(
                    newItem(
                        R.mipmap.main_tab_home_unchecked,
                        R.mipmap.main_tab_home_checked,
                        "首页"
                    )
                )
                .addItem(
                    newItem(
                        R.mipmap.main_tab_voucher_unchecked,
                        R.mipmap.main_tab_voucher_checked,
                        "提货券"
                    )
                )
                .addItem(
                    newItem(
                        R.mipmap.main_tab_mine_unchecked,
                        R.mipmap.main_tab_mine_checked,
                        "我的"
                    )
                )
                .build()

        adapter = MainPageAdapter(supportFragmentManager,1)
        mBinding.cvContentView.setAdapter(adapter)
        // With only three pages, a limit of 4 keeps every tab fragment alive when switching.
        mBinding.cvContentView.setOffscreenPageLimit(4)

        navigationController.setupWithViewPager(mBinding.cvContentView)

        //设置选中监听和重复点击监听
        navigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {

            override fun onSelected(position: Int, oldPosition: Int) {
                // Every tab change is reported with its position. Repeat taps on the current tab
                // do nothing.
                AnalyseUtil.tabClick(position)
            }

            override fun onRepeat(position: Int) {}
        })
    }
    private fun showVoucherTipDialog() {
        // Logged-out users never get the dialog. The dialog instance is reused across calls.
        if(!UserManager.isLogin()){
            return
        }
        if (mVoucherTipDialog == null) {
            mVoucherTipDialog = VoucherTipDialog(this)

        }
        mViewModel.getVoucherPageMine().observe(this) {
            //放弃弹窗
            if (it.abandonedTotal!!.toInt() > 0) {
                mVoucherTipDialog?.show()
            }
        }
    }

    private fun listenNetworkStatus() {
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        networkChangeReceiver = NetworkChangeReceiver()
        // The receiver is registered for the activity's whole life and unregistered in onDestroy.
        registerReceiver(networkChangeReceiver, intentFilter)
    }

    private fun newItem(normalResId: Int, selectedResId: Int, text: String): BaseTabItem {
        val tabItem =
            NormalItemView(this)
        tabItem.initialize(normalResId, selectedResId, text)
        tabItem.setTextDefaultColor(resources.getColor(R.color.common_text_black))
        tabItem.setTextCheckedColor(resources.getColor(R.color.common_color_primary))
        return tabItem
    }

    override fun onBackPressed() {
        // The second press must come within 2000 ms. For example, a press at 10,000 ms is
        // recorded, and one at 11,500 ms passes 12,000 > 11,500 and finishes. The first press
        // never passes, because mBackPressed starts at 0.
        if (mBackPressed + 2000 > System.currentTimeMillis()) {
            finish()
            return
        } else {
            showToast("再点击一次返回退出程序")
        }
        mBackPressed = System.currentTimeMillis()
    }

    fun updateProtocolVersion(protocolVersion: String) {
        mViewModel.updateProtocolPrivateVersion(protocolVersion).observe(this) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver)
        }
    }

    override fun onResume() {
        c_2.f(MainActivity::class.java.name)
        super.onResume()
        VoucherHelper.clearVoucherTemplateId()
        if(isNeedShowVoucherTipDialog){
            showVoucherTipDialog()
            isNeedShowVoucherTipDialog = false
        }
        c_2.g()
    }

    private fun initVoucherGuide(){
        // The guide shows only once. The flag is saved before inflating, so it is not shown again
        // even if the user leaves without tapping it. Either path ends in the voucher tip dialog.
        val isShowVoucherGuide = SpUtils.getBoolean("isShowVoucherGuide",false)
        if(false == isShowVoucherGuide){
            SpUtils.put("isShowVoucherGuide",true)
            val guideView = mBinding.vsGuide.inflate()
            guideView.setOnClickListener {
                guideView.visibility = View.GONE
                showVoucherTipDialog()
            }
        }else{
            showVoucherTipDialog()
        }

    }

    private fun getAppUpdateInfo() {
        mViewModel.errorAppUpdateLiveData.observe(this){

        }
        mViewModel.errorDownloadApk.observe(this){
            // A failed download puts the dialog's download button back to its start state.
            appUpdateDialog?.resetDownload()
        }

        mViewModel.getAppUpdateInfo().observe(this){
            // For example, installed code 12 and server code 13 show the dialog. A null result or
            // an equal code goes on to the voucher guide.
            if (it != null && AppUtils.getVersionCode() < it.code) {
                showAppUpdateDialog(it)
            } else {
                initVoucherGuide()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(MainActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onStart() {
        b_2.l().c(MainActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes first so the ARouter injection reads the new extras and not the ones
        // from the first launch.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        // The "classification" value selects the voucher tab at index 1. Unknown values fall back
        // to home.
        when (mainTab) {
            "classification" -> {
                navigationController.setSelect(1)
            }
            "home" -> {
                navigationController.setSelect(0)
            }
            "my" -> {
                navigationController.setSelect(2)
            }
            else -> {
                //无效的值，或者默认从首页进入
                navigationController.setSelect(0)
            }
        }
    }

    private fun showAppUpdateDialog(model: AppUpdateModel) {
        // Only optional updates with a positive period are limited. With period 3, the window is 3
        // × 86,400,000 = 259,200,000 ms, so a dialog shown one day ago is skipped and the chain
        // goes on to the voucher guide. With no stored time, the default 0 lets the dialog show.
        if (model.ifForce == 0 && model.period > 0) {
            //在period天内只弹窗一次
            val lastShowUpdateTime = SpUtils.getLong(KEY_LAST_SHOW_UPDATE_TIME, 0)
            val currentTimeMillis = System.currentTimeMillis()
            if (lastShowUpdateTime != null) {
                if (currentTimeMillis - lastShowUpdateTime < model.period * 24L * 60 * 60 * 1000) {
                    initVoucherGuide()
                    return
                }
            }
            //强更不更新时间
            SpUtils.putLong(KEY_LAST_SHOW_UPDATE_TIME, System.currentTimeMillis())
        }
        appUpdateDialog = AppUpdateDialog(this, model, object : AppUpdateDialog.CallBack {
            override fun onTalkLater() {
                // For a forced update, declining closes the screen. An optional update goes on
                // with the startup chain.
                if (model.ifForce == 1) {
                    finish()
                } else {
                    initVoucherGuide()
                }
            }

            override fun onUpgradeNow() {
                // For an optional update, the user goes on to the voucher guide while the download
                // runs. For a forced one, the dialog stays up during the download.
                if (model.ifForce == 0) {
                    showToast("后台静默下载中...")
                    initVoucherGuide()
                }
                downloadApk(model.url)
            }
        })
        appUpdateDialog!!.show()
    }

    private fun downloadApk(url: String) {
        // The download folder is cleared first, so older packages don't pile up. The file name
        // comes from the URL.
        FileUtil.deleteDirWithFile(File(FileUtil.getRootPath() + "/yufu/"))

        val filePath = FileUtil.getRootPath() + "/yufu/" + FileUtil.getFileName(url)
        mViewModel.downLoadApk(url, filePath).observe(this) {
            // While the dialog is visible, each emission updates its progress button.
            if (appUpdateDialog != null && appUpdateDialog!!.isShowing) {
                appUpdateDialog?.updateProgressBtn(it.b())
            }
            val apkPath = it.g()
            // A non-null path marks a finished download. The dialog is reset and the installer is
            // started with that file.
            if (apkPath != null) {
                appUpdateDialog?.resetDownload()
                AppUtils.installApk(this, apkPath)
            }
        }
    }


    override fun onStop() {
        b_2.l().d(MainActivity::class.java.name)
        super.onStop()
    }

}
