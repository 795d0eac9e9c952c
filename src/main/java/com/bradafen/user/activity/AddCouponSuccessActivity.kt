/*
 * Shows the result page after a voucher card is added, reached through the
 * /user/bind_voucher_success route. onCreate reads the optional addSingleRsp parcel from the
 * Intent and then wires three buttons. The topic button saves the voucher's name, id and type
 * through VoucherHelper and opens the voucher topic page. Cancel returns to the main page, and the
 * service button opens customer service. Lifecycle overrides wrap their super calls with the same
 * class-name hooks as the other pages.
 */
package com.bradafen.user.activity

import android.os.Bundle
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseVmActivity
import com.bradafen.base.extension.click
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.AddSingleCardRspBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.databinding.UserActivityAddCouponSuccessBinding

/**
 * 添加卡券成功的页面
 *
 */
@Route(path = "/user/bind_voucher_success")
@m_2
class AddCouponSuccessActivity : BaseVmActivity<UserActivityAddCouponSuccessBinding, CommonViewModel>() {

    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Stays null when the Intent lacks the addSingleRsp extra; in that case the topic button does
     * nothing.
     */
    private var addSingleRsp: AddSingleCardRspBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E("com.bradafen.user.activity.AddCouponSuccessActivity")
        super.onCreate(savedInstanceState)
        // 仅仅负责该页面解析
        ARouter.getInstance().inject(this)
        // Uses viewStatusBar as the status bar spacer rather than fitsSystemWindows as the other
        // pages do.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(mBinding.viewStatusBar)
            .init()

        //接收options
        if (intent.hasExtra("addSingleRsp")) {
            addSingleRsp = intent.getParcelableExtra("addSingleRsp")
        }
        initView()
        initListener()
        c_2.c()
    }

    private fun initListener() {
        mBinding.run {
            addCouponSuccessTopicTv.click {
                // 转到卡券主题
                if (addSingleRsp != null) {
                    // addSingleRsp is a mutable property, so Kotlin cannot smart-cast it after the
                    // null check; copying it once into rsp gives a non-null local for the rest of
                    // the block.
                    val rsp = addSingleRsp!!
                    //保存卡券名的信息
                    VoucherHelper.saveVoucherTemplateName(rsp.voucherTypeName)
                    //保存卡券id的信息
                    VoucherHelper.saveVoucherTemplateId(rsp.voucherId)
                    //保存卡券类型的信息
                    VoucherHelper.saveVoucherTemplateType(rsp.voucherType)

                    // 转到卡券主题, 需要判断是否存在频道ID
                    val goodsChannelId = rsp.goodsChannelId
                    // The template data is saved even when goodsChannelId is null. Only a non-null
                    // id opens the topic page and closes this one; otherwise the user stays here.
                    if (goodsChannelId != null) {
                        // 跳转带频道ID
                        RouterActivityStart.startVoucherTopicActivity(goodsChannelId)
                        finish()
                    }
                }
            }
            // Cancel starts the main page without calling finish on this one.
            addCouponSuccessCancelTv.click {
               RouterActivityStart.startMainActivity()
            }
            tvService.click {
                // 跳转到客服页面
                RouterActivityStart.startCustomerServiceActivity()
            }
        }
    }

    /**
     * 初始化页面控件
     */
    private fun initView() {
        //绑定当前Activity标题栏
        mBinding.titleBar.setOnTitleBarListener { finish() }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d("com.bradafen.user.activity.AddCouponSuccessActivity")
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f("com.bradafen.user.activity.AddCouponSuccessActivity")
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c("com.bradafen.user.activity.AddCouponSuccessActivity")
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d("com.bradafen.user.activity.AddCouponSuccessActivity")
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: AddCouponSuccessActivity, view: android.view.View?) = activity.finish()
    }
}
