/*
 * Shows a static about page: the version line, a fixed introduction and the provider line are set
 * once in onCreate, and the title bar's left button closes the page. onCreate inflates the view
 * binding and applies a white status bar with dark icons. It then fills the text and wires the
 * listener, all between the z_2.E and c_2.c hooks. The other lifecycle overrides wrap their super
 * calls with the same class-name hooks.
 */
package com.bradafen.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.utils.AppUtils
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivitySettingAboutFukaBinding

/**
 * 关于页面
 */
@m_2
class AboutFukaActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    private lateinit var mBinding: UserActivitySettingAboutFukaBinding

    companion object {
        /**
         * 启动当前页面的方便方法
         */
        fun startAboutFukaActivity(context: Context) {
            // Builds an Intent with no extras, so the page looks the same whichever screen opens
            // it.
            context.startActivity(Intent(context, AboutFukaActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E("com.bradafen.user.activity.AboutFukaActivity")
        super.onCreate(savedInstanceState)
        // mBinding is lateinit, so it must be assigned here before initView and initListener run;
        // touching it earlier throws UninitializedPropertyAccessException.
        mBinding = UserActivitySettingAboutFukaBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        //沉浸式代码
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        initView()
        initListener()
        c_2.c()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Only the left button acts; the title and right callbacks are empty, so tapping them does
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
    }

    /**
     * 初始化view
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Prefixes the version name with a fixed label, so a version name of 1.2.0 shows as
        // 版本V1.2.0; the SetTextI18n suppression covers this concatenation and the hard-coded
        // strings below.
        mBinding.tvVersionName.text = "版本V" + AppUtils.getVersionName()
        mBinding.tvIntroduction.text = "禾悦惠是⼀家专注于多场景应⽤、多供应商统⼀管理的综合企业福利平台。作为企业福利消费的综合供应商，禾悦惠通过整合实体礼品、数字产品及福利场景等内容，致力于为企业在员工福利、增值消费、人才发展、采购管理以及企业团餐方面提供全⽅位的服务供应以及解决⽅案，为企业数字化转型及发展提供专业化支持。感谢您选择禾悦惠平台，我们将竭诚为您提供精细化的福利方案与消费体验。"
        mBinding.tvCompany.text = "本服务由禾悦电子商务有限公司提供"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d("com.bradafen.user.activity.AboutFukaActivity")
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f("com.bradafen.user.activity.AboutFukaActivity")
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c("com.bradafen.user.activity.AboutFukaActivity")
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d("com.bradafen.user.activity.AboutFukaActivity")
        super.onStop()
    }
}
