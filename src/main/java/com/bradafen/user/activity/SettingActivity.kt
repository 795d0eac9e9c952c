/*
 * Shows the signed-in user's settings screen. onCreate inflates the binding and then calls
 * initView, initListener and initBus in that order; the first two read mBinding, so it must
 * already be set. initView fills the name and version rows, initListener wires the title bar, the
 * navigation rows, sign-out and the environment switch, and initBus subscribes to app-wide events.
 * Both sign-out paths wait for the result of the view model's signOut before they clear the local
 * session through UserManager and close the screen. The environment switch saves a flag, rewrites
 * the shared Url fields and restarts the process.
 */
package com.bradafen.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.utils.ActivityStackManager
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.http.Url
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.SpaceStrUtils
import com.bradafen.common.utils.TextProtrolUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivitySettingBinding
import com.bradafen.user.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.system.exitProcess

/**设置中心*/
class SettingActivity : BaseActivity() {

    /**
     * Koin resolves this lazily, so the view model is created only when signOut is first called.
     */
    private val mViewModel: UserViewModel by viewModel()

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: UserActivitySettingBinding

    companion object {
        /**
         * Opens this screen from any Context and passes no extras.
         */
        fun startSettingActivity(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so it stops receiving events once the
     * activity is destroyed.
     */
    private fun initBus() {
        // Any value posted under this key closes the screen, and the payload is ignored.
        EventBus.with<Int>("login_rest_password").observe(this) { finish() }
        EventBus.with<Int>("login_event").observe(this) {
            // Only the value 2 is handled; any other value matches no branch and does nothing.
            when (it) {
                //退出
                2 -> {
                    // The local logout and finish happen on whatever value signOut's result emits,
                    // so they wait for that emission, not for the call itself.
                    mViewModel.signOut().observe(this) {
                        UserManager.loginOut()
                        finish()
                    }
                }
            }
        }
    }

    private fun initListener() {
        // When 1 is posted under this key, the displayed name is refreshed with the same
        // nickname-or-masked-mobile rule that initView uses.
        EventBus.with<Int>("update_userinfo_event").observe(this) {
            when (it) {
                //更新用户信息
                1 -> {
                    //当前用户是否设置昵称
                    if (TextUtils.isEmpty(UserManager.sUserInfo?.nickname)) {
                        // When user info or mobile is null, the name is left empty.
                        mBinding.tvUserPhone.text = UserManager.sUserInfo?.mobile?.toString()
                            ?.let { SpaceStrUtils.hideMobilePhone4(it) } ?: ""
                    } else {
                        mBinding.tvUserPhone.text = UserManager.sUserInfo?.nickname
                    }
                }
            }
        }
        mBinding.apply {
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(v: View?) {
                    finish()
                }
                override fun onRightClick(v: View?) {}
                override fun onTitleClick(v: View?) {}
            })

            //详细资料
            rlUserInfo.click { }
            //账户与安全
            rlAccountSecurity.click {
                // Each row below opens its own screen or page and leaves this activity in place.
                AccountSecurityActivity.start(this@SettingActivity)
            }

            //币种设置
            rlCurrencySetting.click {
                CurrencySettingActivity.startCurrencySettingActivity(this@SettingActivity)
            }
            //隐私权政策
            rlPrivacy.click {
                // Hands a fixed string key to TextProtrolUtils, which resolves the page to open.
                TextProtrolUtils.gotoUrl("\u88d5\u798f\u5229\u7528\u6237\u9690\u79c1\u6743\u653f\u7b56")
            }

            //用户服务协议
            rlUserProtrol.click {
                TextProtrolUtils.gotoUrl("\u88d5\u798f\u5229\u7528\u6237\u670d\u52a1\u534f\u8bae")
            }
            //设置帮助
            rlHelp.click {
                SettingHelpActivity.startSettingHelpActivity(this@SettingActivity)
            }

            //关于应用
            rlAboutYufu.click {
                AboutFukaActivity.startAboutFukaActivity(this@SettingActivity)
            }


            //退出登录
            userSettingOutlogin.click {
                // Sign-out is guarded by a confirm dialog, and only the right button starts it. It
                // then runs the same signOut, loginOut and finish sequence as the event path in
                // initBus.
                ConfirmOrCancelDialog.Build(this@SettingActivity)
                    .setTip("退出登录")
                    .setRightOnClickListener {
                        mViewModel.signOut().observe(this@SettingActivity) {
                            UserManager.loginOut()
                            finish()
                        }
                    }
                    .createDialog().show()
            }

            ///切换环境
            rlReleaseTest.click {
                ConfirmOrCancelDialog.Build(this@SettingActivity)
                    .setTip("切换环境")
                    .setLeft("测试环境")
                    .setRight("正式环境")
                    .setLeftOnClickListener {
                        // The flag is saved before the in-memory Url fields change, so the choice
                        // survives the restart below. The session is cleared before the restart.
                        SpUtils.putBoolean("isRelease", false)
                        Url.BASE_URL = "http://testapi.shop.example"
                        Url.BASE_WAP_URL = "https://testwap.portal.example"
                        UserManager.loginOut()
                        showToast("1s后重启App")
                        restart()
                    }
                    .setRightOnClickListener {
                        // Mirrors the left branch, but stores true and the release base URLs.
                        SpUtils.putBoolean("isRelease", true)
                        Url.BASE_URL = "https://api.shop.example"
                        Url.BASE_WAP_URL = "https://wap.portal.example"
                        UserManager.loginOut()
                        showToast("1s后重启App")
                        restart()
                    }
                    .createDialog().show()

            }
            //公司信息
            rlUserCompanyInfo.click {
                CompanyInfoActivity.start(this@SettingActivity)
            }
        }

    }

    /**
     * Suppresses the lint warning about building the version label by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.apply {
            //当前用户是否设置昵称
            if (TextUtils.isEmpty(UserManager.sUserInfo?.nickname)) {
                // With no nickname, the mobile number is masked by hideMobilePhone4. A null user
                // or null mobile gives an empty string rather than the text "null".
                tvUserPhone.text = UserManager.sUserInfo?.mobile?.toString()
                    ?.let { SpaceStrUtils.hideMobilePhone4(it) } ?: ""
            } else {
                tvUserPhone.text = UserManager.sUserInfo?.nickname
            }
            // For example, a version name of 1.2.0 is shown as 版本V1.2.0.
            tvVersionName.text = "版本V" + AppUtils.getVersionName()

            //隐藏环境切换入口
            rlReleaseTest.visibility = View.GONE
        }
    }

    /**
     * Finishes every activity tracked by ActivityStackManager and requests the launcher intent.
     * The process is killed only after that, so the system starts a fresh process to handle the
     * launch.
     */
    private fun restart() {
        ActivityStackManager.finishAllActivity()
        val intent = packageManager?.getLaunchIntentForPackage(packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        //杀死该应用进程
        Process.killProcess(Process.myPid())
        // Ends the JVM with status 0 right after the kill request.
        exitProcess(0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivitySettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        //状态栏颜色
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        // These run after setContentView, because the listeners and views they touch come from
        // mBinding.
        initView()
        initListener()
        initBus()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Passes every key to the base class unchanged, so back and other keys behave as in
        // BaseActivity.
        return super.onKeyDown(keyCode, event)
    }
}
