/*
 * Shows one voucher, looked up by a token that comes with the route, and lets the user bind it to
 * their account. onCreate injects the token, and initData then asks SingleCardViewModel for the
 * card info. It fills the voucher layout and keeps the result in mQuickCardBean, which the submit
 * button and bindCard both read. Submitting opens a confirmation dialog, and confirming sends the
 * card number, password and cvv to be bound. The same view model's loading and error LiveData
 * drive the loading dialog and an error dialog that offers rescanning or going home.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.extension.getExpireDate
import com.bradafen.common.model.QuickCardBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.SingCardStatusEnum
import com.bradafen.common.utils.getSingCardStatusByCode
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivityQuickAddSingleCardBinding
import com.bradafen.user.model.requset.AddSingleCardReqBean
import com.bradafen.user.viewmodel.SingleCardViewModel
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ARouter opens this screen by this path and fills token from the extras.
 */
@Route(path = "/user/quick_add_single_card")
@m_2
class QuickAddSingleCardActivity : BaseActivity() {

    companion object {

        /**
         * No token extra is passed here, so token stays "" (the route passes one).
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QuickAddSingleCardActivity::class.java))
        }
    }

    @JvmField
    var _nbs_trace: a0? = null

    private val mViewModel: SingleCardViewModel by viewModel()
    private lateinit var mBinding: UserActivityQuickAddSingleCardBinding
    /**
     * Stays null until the card info arrives; the submit tap and bindCard both do nothing while it
     * is null.
     */
    private var mQuickCardBean: QuickCardBean? = null

    /**
     * Set by ARouter.inject in onCreate from the extra named token, and stays "" when that extra
     * is absent.
     */
    @Autowired
    @JvmField
    var token = ""

    /**
     * Handler for the "再想想" (think again) button; it leaves binding unstarted.
     */
    private val cancelClickListener : (view: View?) -> Unit = {
    }

    private val serviceClickListener: (view: View) -> Unit = {
        RouterActivityStart.startCommonWebViewActivity("", ServiceCenterUrl.SERVICE_CENTR_URL, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E("com.bradafen.user.activity.QuickAddSingleCardActivity")
        super.onCreate(savedInstanceState)
        // Must run before initData, because initData sends token to the view model.
        ARouter.getInstance().inject(this)
        // The binding has to be assigned before initView, initData and initListener, which all use
        // the lateinit mBinding.
        mBinding = UserActivityQuickAddSingleCardBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init()
        initView()
        initData()
        initListener()
        c_2.c()
    }

    private fun initView() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(binView: View?) {

            }

            override fun onLeftClick(binView: View?) {
                finish()
            }

            override fun onRightClick(binView: View?) {

            }

        })
    }

    private fun initData() {

        // Hides the voucher layout's bottom buttons and divider on this screen.
        mBinding.voucherUnbindLayout.llBottomBtn.visibility = View.GONE
        mBinding.voucherUnbindLayout.tvLine.visibility = View.GONE

        mViewModel.getQuickBindCardInfo(token).observe(this, Observer {
            it?.let {
                mQuickCardBean = it

                // For voucherType 2 the balance field shows the voucher name, and the balance
                // title becomes INVISIBLE, so it still keeps its space.
                val prizeCard = mQuickCardBean?.voucherType == 2
                if (prizeCard){
                    mBinding.voucherUnbindLayout.tvCardBalance.text = it.voucherName
                    mBinding.voucherUnbindLayout.tvCardBalanceTitle.visibility = View.INVISIBLE
                }else{
                    mBinding.voucherUnbindLayout.tvCardBalanceTitle.visibility = View.VISIBLE
                    // The balance is divided by 100 before formatting, so a balance of 12345 is
                    // passed on as 123.45.
                    mBinding.voucherUnbindLayout.tvCardBalance.text =
                        AmountUtils.getAmountValue(it.balance.toDouble()/100)
                }
                // The tag and the card type are only set when the server values are non-empty;
                // otherwise the layout keeps its own text.
                if (!it.voucherTypeName.isNullOrEmpty()){
                    mBinding.voucherUnbindLayout.commonVoucherTag.text  = it.voucherTypeName
                }
                if (!it.cardType.isNullOrEmpty()){
                    // "CS02" marks an electronic voucher
                    if (it.cardType == "CS02"){
                        mBinding.voucherUnbindLayout.tvCardType.text  = "电子券"
                    }else{
                        mBinding.voucherUnbindLayout.tvCardType.text  = "实体券"
                    }
                }

                // Shows the formatted expiry date followed by "到期" (expires).
                mBinding.voucherUnbindLayout.tvCouponDate.text = "${it.cardExpiryDate.getExpireDate()}到期"

                // Any status other than active opens the error dialog. The status label is the
                // title, and errorMessage is the body. Both fall back to "券状态错误" (voucher status
                // error).
                if (it.cardStatus != SingCardStatusEnum.SING_CARD_ACTIVE.codeStatus){
                    if (it.cardStatus == SingCardStatusEnum.SING_CARD_BOUND.codeStatus){
                        showBindCardErrorDialog(it.errorMessage ?: "券状态错误", getSingCardStatusByCode(it.cardStatus)?.value?:"券状态错误")
                    }else
                        showBindCardErrorDialog(it.errorMessage ?: "券状态错误", getSingCardStatusByCode(it.cardStatus)?.value?:"券状态错误")
                }
            }
        })

    }

    private fun initListener() {
        // true shows the loading dialog and false dismisses it.
        mViewModel.loadingLiveData.observe(this) {
            if (it)
                showLoadingDialog()
            else
                dismissLoadingDialog()
        }

        mBinding.tvSubmit.click {
            // Taps before the card info has loaded are ignored.
            if (mQuickCardBean != null)
                showBindCardTipDialog()
        }

        // Only errors that carry a message are shown. With no title, the message becomes the
        // dialog tip and the content is empty.
        mViewModel.errorLiveData.observe(this) {
            it.message?.let { msg ->
                showBindCardErrorDialog(msg)
            }
        }

        mBinding.tvService.click(serviceClickListener)
    }

    private fun bindCard() {
        mQuickCardBean?.let {
            AddSingleCardReqBean(it.cardNo, it.cardPassword, it.cvv).apply {
                // On each response from the view model, posts an empty sticky
                // "add_single_card_success" event. It then opens the bind-success screen with the
                // response, toasts "添加成功" (added successfully) and finishes.
                mViewModel.singleCardBindCard(this).observe(this@QuickAddSingleCardActivity) {rsp ->
                    EventBus.with<String>("add_single_card_success").postStickyData("")
                    RouterActivityStart.startBindSuccessActivity(rsp)
                    showToast("添加成功")
                    finish()
                }
            }
        }
    }

    private fun showBindCardTipDialog() {
        ConfirmOrCancelDialog.Build(this).setTip("确认要绑定到当前账号？").setContent("确认要绑定当前提货券，绑定后则不能解绑")
            .setLeft("再想想").setRight("确定绑券")
            .setLeftOnClickListener(cancelClickListener)
            .setRightOnClickListener {
                bindCard()
            }.createDialog().show()
    }

    /**
     * With a title, the title is the tip and msg is the content; for example ("Card used",
     * "Bound") gives tip "Bound" and content "Card used". Without a title, msg is the tip and the
     * content is "".
     */
    private fun showBindCardErrorDialog(msg:String, title: String? = null) {
        val finalMsg = title ?: msg
        val finalTitle = if (title.isNullOrEmpty()) "" else msg
        // setCanceledOnTouchOutside(false) means the dialog can only be closed through one of its
        // two buttons.
        ConfirmOrCancelDialog.Build(this)
            .setTip(finalMsg)
            .setContent(finalTitle)
            .setLeft("继续绑券")
            .setRight("返回首页")
            .setCanceledOnTouchOutside(false)
            .setLeftOnClickListener {
                // "继续绑券" (continue binding) opens the scanner and closes this screen, while "返回首页"
                // (back to home) opens the main screen without calling finish.
                RouterActivityStart.startScanActivity()
                finish()
            }
            .setRightOnClickListener {
                RouterActivityStart.startMainActivity()
            }.createDialog().show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(QuickAddSingleCardActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(QuickAddSingleCardActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(QuickAddSingleCardActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d(QuickAddSingleCardActivity::class.java.name)
        super.onStop()
    }
}
