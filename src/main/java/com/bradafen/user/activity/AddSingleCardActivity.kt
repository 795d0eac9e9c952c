/*
 * Screen where the user binds a single card by entering its number and password. Taps on submit
 * are checked for empty fields, then sent through SingleCardViewModel. Each value that comes back
 * posts a sticky event, opens the bind success screen with that value and closes this screen. The
 * view model's error and loading LiveData drive toasts and a loading dialog. onCreate must inflate
 * the binding before initView and initListener run, since both read it.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.tbruyelle.rxpermissions3.RxPermissions
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityAddSingleCardBinding
import com.bradafen.user.model.requset.AddSingleCardReqBean
import com.bradafen.user.viewmodel.SingleCardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/add_single_card")
@m_2
class AddSingleCardActivity : BaseActivity(){
    @JvmField
    var _nbs_trace: a0? = null
    private var rxPermissions: RxPermissions? = null
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding : UserActivityAddSingleCardBinding

    /**
     * Koin resolves this lazily on first access, scoped to this activity.
     */
    private val mViewModel : SingleCardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(AddSingleCardActivity::class.java.name)
        super.onCreate(savedInstanceState)
        mBinding = UserActivityAddSingleCardBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init()
        initView()
        initListener()
        com.networkbench.agent.impl.instrumentation.c_2.c()
    }

    private fun initListener() {
               //扫码
        mBinding.ivScan.click {
            RouterActivityStart.startScanActivity()
        }

        //失败
        mViewModel.errorLiveData.observe(this) {
            it.message?.let { message -> showToast(message) }
        }

        //加载中
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        //提交按钮
        mBinding.tvSubmit.click {
            val cardNum = mBinding.etCardNum.text.toString()
            val cardPwd = mBinding.etCardPwd.text.toString()
            // TextUtils.isEmpty only rejects an empty string; input of only spaces, such as " ",
            // passes and is sent as is.
            if (TextUtils.isEmpty(cardNum)) {
                showToast("请输入券号")
                return@click
            }

            if (TextUtils.isEmpty(cardPwd)) {
                showToast("请输入密码")
                return@click
            }

            val param = AddSingleCardReqBean(cardNum, cardPwd)
            // Each value the returned LiveData emits while this activity is active runs the
            // success steps below and is handed to the success screen.
            mViewModel.singleCardBindCard(param).observe(this){
                // Sticky, so a subscriber that registers after this screen has finished still
                // receives the empty-string event.
                EventBus.with<String>("add_single_card_success").postStickyData("")
                RouterActivityStart.startBindSuccessActivity(it)
                showToast("添加成功")
                // Closing after starting the success screen means back navigation does not return
                // to the filled form.
                finish()
            }

        }

        //联系客服
        mBinding.tvService.click {
            RouterActivityStart.startCustomerServiceActivity()
        }
    }

    private fun initView() {
        // Any title bar callback closes the screen.
        mBinding.titleBar.setOnTitleBarListener {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        com.networkbench.agent.impl.instrumentation.c_2.d(AddSingleCardActivity::class.java.name)
        super.onRestart()
        com.networkbench.agent.impl.instrumentation.c_2.e()
    }

    override fun onResume() {
        com.networkbench.agent.impl.instrumentation.c_2.f(AddSingleCardActivity::class.java.name)
        super.onResume()
        com.networkbench.agent.impl.instrumentation.c_2.g()
    }

    override fun onStart() {
        b_2.l().c(AddSingleCardActivity::class.java.name)
        super.onStart()
        com.networkbench.agent.impl.instrumentation.c_2.i()
    }

    override fun onStop() {
        b_2.l().d(AddSingleCardActivity::class.java.name)
        super.onStop()
    }

    companion object {
        /**
         * 启动添加单卡页面
         */
        fun start(context: Context) {
            // Starts this screen by class with no extras, apart from the route path on the class.
            val intent = Intent(context, AddSingleCardActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun onBackClick(activity: AddSingleCardActivity, view: android.view.View?) = activity.finish()
    }
}
