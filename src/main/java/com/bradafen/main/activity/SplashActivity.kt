/*
 * Decides where a launch goes before any real screen appears. When the activity is not the root of
 * its task, the app is already running. In that case it handles the launch and closes without
 * drawing: it ends a repeated launcher tap, dispatches an ACTION_VIEW link, or acts on a push
 * bundle. As the task root, it checks a stored privacy flag. Without consent it shows the
 * agreement dialog, and only the agree callback initialises analytics and push before continuing;
 * with consent it goes straight to handlePageJump. After a short delay, that opens GuideActivity
 * on a first launch without a data URI and MainActivity otherwise, forwarding the push bundle and
 * link.
 */
package com.bradafen.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.ability.umeng.push.PushInitialization
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.helper.CommonComponentClickHelper
import com.bradafen.common.model.TargetAction
import com.bradafen.common.model.UmengPushBean
import com.bradafen.common.utils.AppUtils
import com.bradafen.main.databinding.ActivitySplashBinding
import com.bradafen.main.dialog.PrivacyAgreementDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * <pre>
 *    desc   : 闪屏页
 * </pre>
 *
 */
@Route(path = "/main/splash")
@m_2
class SplashActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    private lateinit var mBinding: ActivitySplashBinding

    // 闪屏页延时时间
    private val mSplashDuration = 200L

    /***************************************************** 各种生命周期 开始 *****************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(SplashActivity::class.java.name);
        super.onCreate(savedInstanceState)
        // 不是任务栈根时：处理桌面重复启动、H5 外部打开和推送点击，然后结束自身
        if (!isTaskRoot) {
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                // A launcher tap on a running app would otherwise stack a second splash; finishing
                // leaves the existing task in front.
                finish()
                c_2.c()
                return
            }
            // A link opened from outside arrives as ACTION_VIEW; its targetAction query parameter
            // is dispatched by startActivityByH5 before the splash closes.
            if (Intent.ACTION_VIEW == intent.action) {
                startActivityByH5(intent)
                finish()
                c_2.c()
                return
            }
            // Any other non-root launch is treated as a push tap. The bundle must hold a
            // UmengPushBean under the same key, because the non-null cast throws otherwise. Only
            // an after_open of "go_custom" triggers the component click; in every case the splash
            // then finishes.
            val extras = intent.getBundleExtra("pushNotifyDate")
            if (extras != null) {
                val pushBean = extras.getSerializable("pushNotifyDate") as UmengPushBean
                pushBean.custom
                if ("go_custom" == pushBean.after_open) {
                    CommonComponentClickHelper.homeComponentClick(pushBean.extra, "PUSH推送")
                }
            }
            finish()
            c_2.c()
            return
        }
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        // 去掉窗口背景
        window.setBackgroundDrawable(null)

        setContentView(mBinding.root)

        ImmersionBar.with(this).init() // 状态栏设置

        initView()

        c_2.c()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(SplashActivity::class.java.name);
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(SplashActivity::class.java.name);
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(SplashActivity::class.java.name);
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d(SplashActivity::class.java.name);
        super.onStop()
    }

    /***************************************************** 各种生命周期 结束 *****************************************************/


    /***************************************************** 私用方法 开始 *****************************************************/

    /**
     * 初始化控件
     */
    private fun initView() {
        // A missing key reads as false, so a fresh install always sees the dialog; the flag is
        // written only in onAgree.
        val isAgreePrivacyAgreement = SpUtils.getBoolean("privacyAgreement", false)
        if (false == isAgreePrivacyAgreement) {
            showPrivacyAgreementDialog()
        }else{
            handlePageJump();
        }

    }

    /**
     * 处理跳转页面
     */
    private fun handlePageJump() {
        // 判断有没有打开过APP（除了Splash页面外就是第二次打开了），没有则走引导页
        val isFirstIn = SpUtils.getBoolean("isFirstIn", true)
        // Both conditions are required, so a first launch that carries a link URI skips the guide
        // and goes to MainActivity, where the link is handled. isFirstIn is cleared before the
        // delay, so the guide is not offered again even if the splash is closed during those 200
        // ms.
        if (true == isFirstIn && intent.data == null) { // 引导页
            SpUtils.putBoolean("isFirstIn", false) // 当新用户进来后就将isfirst设置为false
            // lifecycleScope cancels the coroutine if the activity is destroyed during the delay,
            // so no screen is started after that.
            lifecycleScope.launch {
                delay(mSplashDuration)
                val extras = intent.getBundleExtra("pushNotifyDate")
                GuideActivity.start(this@SplashActivity, extras)
                finish()
            }
        } else {
            lifecycleScope.launch {
                delay(mSplashDuration)
                val extras = intent.getBundleExtra("pushNotifyDate")
                MainActivity.start(this@SplashActivity, extras, intent.data)
                finish()
            }
        }
    }

    /***************************************************** 私用方法 结束 *****************************************************/

    /***************************************************** 弹框 开始 *****************************************************/

    /**
     * 显示隐私政策协议弹框
     */
    private fun showPrivacyAgreementDialog() {
        val mPrivacyAgreementDialog = PrivacyAgreementDialog(this@SplashActivity, object :
            PrivacyAgreementDialog.CallBack {
            // Consent is reported and the SDKs are initialised before the flag is stored and
            // navigation begins, so analytics and push start only after an explicit agree in this
            // flow.
            override fun onAgree() {
                //友盟统计隐私政策回调
                UMConfigure.submitPolicyGrantResult(applicationContext, true)
                //初始化友盟统计
                AnalyseUtil.init(AppUtils.getChannelName(), applicationContext)
                //初始化推送SDK
                PushInitialization.init(AppUtils.getChannelName(), applicationContext)
                //通知推送SDK应用已启动
                PushAgent.getInstance(this@SplashActivity).onAppStart();
                //本地记录隐私政策同意状态
                SpUtils.putBoolean("privacyAgreement", true)
                // Stores the accepted agreement version as 1 next to the boolean flag.
                SpUtils.putInt("privacyAgreement_Version", 1)
                // 处理完逻辑，跳转页面
                handlePageJump()
            }

            // Declining reports the refusal and closes the splash without storing anything, so the
            // dialog appears again on the next launch.
            override fun onDisAgree() {
                UMConfigure.submitPolicyGrantResult(applicationContext, false)
                finish()
            }
        })
        mPrivacyAgreementDialog.show()
    }
    /***************************************************** 弹框 结束 *****************************************************/


    /**
     * 启动指定页面
     *
     */
    private fun startActivityByH5(intent: Intent?) {
        // Returns without dispatching when there is no intent or it carries no data URI.
        val data = intent?.data ?: return
        val targetAction = data.getQueryParameter("targetAction")
        var targetActionEntity: TargetAction? = null
        try {
            // If parsing the targetAction parameter throws, the exception is caught and
            // targetActionEntity stays null; homeComponentClick is still called with that null.
            targetActionEntity = rxhttp.wrapper.utils.GsonUtil.fromJson(targetAction, TargetAction::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CommonComponentClickHelper.homeComponentClick(targetActionEntity, "H5外部打开")
    }
}
