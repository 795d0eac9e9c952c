/*
 * Lets the user pick a payment channel for an order, starts payment through that channel, and
 * moves to the success screen once payment is confirmed. onCreate injects the router's order
 * number, and initData uses it to load the channel list and amounts. If a card channel is present
 * it is preselected, and a countdown starts that closes the screen when it reaches zero. Pressing
 * pay requests a prepay from the view model, and the reply goes to the card SDK or a web page, the
 * WeChat SDK, or the bank app. Results return through SDK callbacks, event bus messages, or a
 * result query in onResume, and each success ends in openSuccess.
 */
package com.bradafen.payment.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.extension.getCode
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.CountDownUtil
import com.bradafen.common.utils.UserManager
import com.bradafen.common.webview.WebActivity
import com.bradafen.payment.R
import com.bradafen.payment.adapter.PayTypeAdapter
import com.bradafen.payment.databinding.PaymentSelectPaytypeBinding
import com.bradafen.payment.model.PayChannelBean
import com.bradafen.payment.model.PayChannelEnum
import com.bradafen.payment.model.PayStatus
import com.bradafen.payment.model.PayTypeInfoBean
import com.bradafen.payment.model.PrePayFuCardRes
import com.bradafen.payment.model.PrePayWxRes
import com.bradafen.payment.model.request.PrePayRequestBean
import com.bradafen.payment.view.PaymentExitDialog
import com.bradafen.payment.viewmodel.PaymentViewModel
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.webview.util.DetailDescFormatter
import com.bratenix.paysdk.PaySdk
import com.bratenix.paysdk.request.PayInitBean
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.AbcBankUtil
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Opened through the router path. The activity is the click listener for the pay button and the
 * title bar listener for the left arrow.
 */
@Route(path = "/pay/payAll")
class PaymentPayTypeActivity : BaseActivity(), View.OnClickListener, OnTitleBarListener {

    companion object{

        /**
         * When errorLiveData reports an error with this code, the order is treated as already paid
         * and openSuccess runs.
         */
        const val ERROR_PAY_REPEAT_PAY = 400109
    }

    /**
     * Filled by ARouter.inject in onCreate, which must run before initData uses this number to
     * load channels.
     */
    @Autowired
    @JvmField
    var orderNo: String = ""

    private lateinit var mBinding: PaymentSelectPaytypeBinding
    private var mExitDialog: PaymentExitDialog? = null
    /**
     * Set only when card payment falls back to a web page, so onResume knows to query the result
     * after the user returns.
     */
    private var isNeedGetPayResult = false
    /**
     * Payment order number from the latest prepay reply. Result queries in onResume and
     * bankPayCallback are skipped while it is empty.
     */
    private var mPayOrderNo: String = ""
    /**
     * The single selected channel. Item clicks clear its flag before selecting a new item, so at
     * most one item stays marked through clicks.
     */
    private var mLastSelectPayModel: PayChannelBean? = null
    private lateinit var mAdapter: PayTypeAdapter
    /**
     * Drives whether the pay button is enabled. It becomes true once any channel is selected,
     * either by default or by click.
     */
    private var isClickPayBtn = false
    private var mCountDownUtil: CountDownUtil? = null
    /**
     * Guards the wx_pay_success subscription so repeated WeChat payments do not add observers that
     * would each call openSuccess.
     */
    private var isWxPayObserved = false

    private val mViewModel: PaymentViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before initData, because initData reads orderNo.
        ARouter.getInstance().inject(this)
        mBinding = PaymentSelectPaytypeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initTitle()
        initEventBus()
        initDialog()
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the payment countdown so its finish delegate cannot call finish on a destroyed
        // screen.
        mCountDownUtil?.cancel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that bankPayCallback, called from onResume, reads the
        // extras of the newest launch of this instance.
        setIntent(intent);
    }

    private fun initTitle() {
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(mBinding.viewLoginStatusBar).init()
    }

    private fun initEventBus() {
        // openSuccess posts this event, so the screen also closes when any success path fires it.
        EventBus.with<String>("order_success_event").observe(this) {
            finish()
        }
    }


    private fun initView() {
        mBinding.titleBar.setOnTitleBarListener(this)
        mBinding.paymentPayBtn.setOnClickListener(this)
        mBinding.rvPayChannelList.layoutManager = LinearLayoutManager(this)
        mAdapter = PayTypeAdapter()
        mBinding.rvPayChannelList.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as PayChannelBean
            // Tapping the already selected item returns early, leaving the adapter and button
            // untouched.
            if (item.isSelect) {
                return@setOnItemClickListener
            } else {
                mLastSelectPayModel?.isSelect = false
                item.isSelect = true
                mLastSelectPayModel = item
                adapter.notifyDataSetChanged()
            }
            isClickPayBtn = true
            setPayBtnState()
        }
    }

    private fun initData() {
        showLoading()
        // initDefaultPayChannel runs before setNewInstance, so the preselected card item is
        // already flagged when the list first renders.
        mViewModel.getPayTypeInfo(orderNo).observe(this) {
            showContent()
            initDefaultPayChannel(it)
            mAdapter.setNewInstance(it.payChannelList?.toMutableList())
            // This sets a generic button text first, then setPayBtnState overwrites it with the
            // selected channel's name and total. Without a card channel, the generic text stays
            // and the button is disabled.
            setPayOrderInfo(it)
        }
        mViewModel.errorLiveData.observe(this) {
            if (it.getCode() == ERROR_PAY_REPEAT_PAY) openSuccess()
        }
        mViewModel.loadingLiveData.observe(this) {
            if (it) showLoadingDialog() else dismissLoadingDialog()
        }
    }

    /**
     * 默认选中 FU_CARD 支付渠道
     */
    private fun initDefaultPayChannel(bean: PayTypeInfoBean) {
        bean.payChannelList?.apply {
            // Flags the card entry and makes it the current selection, which also enables the pay
            // button.
            forEach {
                if (it.code == PayChannelEnum.FU_CARD.code) {
                    it.isSelect = true
                    mLastSelectPayModel = it
                    isClickPayBtn = true
                }
            }
        }
    }

    private fun startYuFuPaySdk(res: PrePayFuCardRes) {
        // The default is true, so the SDK runs in debug mode only when isRelease has been stored
        // as false.
        val isRelease = SpUtils.getBoolean("isRelease", true) == true
        val payInitBean = PayInitBean()
        payInitBean.setMerNo(res.thirdMerchantCode)
        payInitBean.setOrderNo(res.prePayId)
        payInitBean.setMallUserName(UserManager.sUserInfo?.id.toString())
        payInitBean.setPhone(UserManager.sUserInfo?.mobile)
        payInitBean.setUserId(UserManager.sUserInfo?.yufuId)
        payInitBean.setSessionId(UserManager.sUserInfo?.sessionId)
        PaySdk.with(this).init(payInitBean).canSupportSm4(true)
            .supportScanCard(true)
            .isDebug(!isRelease)
            .startPay(object : PaySdk.PayCallback {
                override fun paySuccess(orderNo: String?) {
                    openSuccess()
                }

                // Leaving the SDK without paying does nothing, and the user stays on this screen
                // to retry.
                override fun exit(orderNo: String?) {
                }

            })
    }

    private fun initDialog() {
        mExitDialog = PaymentExitDialog(this)
        mExitDialog?.setCallback(object : PaymentExitDialog.Callback {
            override fun leaveActivity() {
                orderCancel()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mExitDialog?.show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun openSuccess() {
        // The event is sticky, so this screen's own observer and later subscribers both receive
        // it. The success screen gets the router order number, not mPayOrderNo.
        EventBus.with<String>("order_success_event").postStickyData("")
        val bundle = Bundle()
        bundle.putString("orderNo", orderNo)
        PaymentSuccessActivity.startPaymentSuccessActivity(
            this, bundle
        )
        finish()
    }

    private fun toWechatPay(res: PrePayWxRes) {
        val api = WXAPIFactory.createWXAPI(application, res.appId)
        api.registerApp(res.appId)
        // The app is registered before the install check. When WeChat is missing, only a toast is
        // shown and no request is sent.
        if (!api.isWXAppInstalled) {
            showToast("您未安装微信")
            return
        }
        val payReq = PayReq().apply {
            appId = res.appId
            partnerId = res.partnerId
            prepayId = res.prepayId
            packageValue = res.packageStr
            nonceStr = res.nonceStr
            timeStamp = res.timeStamp
            sign = res.paySign
            signType = res.signType
        }
        api.sendReq(payReq)
        if (!isWxPayObserved) {
            isWxPayObserved = true
            EventBus.with<String>("wx_pay_success").observe(this) {
                openSuccess()
            }
        }
    }

    private fun orderCancel() {
        // Posts a sticky 1 on order_cancle, then opens the order screen for this order and closes.
        EventBus.with<Int>("order_cancle").postStickyData(1)
        RouterActivityStart.startUserMainOrderActivity(orderNo)
        finish()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.payment_pay_btn -> {
                var actionName = ""
                // When nothing is selected, no payment starts, but the analytics event still fires
                // with an empty action name. The card channel also reports an empty name.
                when (mLastSelectPayModel?.code) {
                    PayChannelEnum.FU_CARD.code -> {
                        //FU_CARD 支付
                        actionName = ""
                        yufuPay()
                    }

                    PayChannelEnum.WX.code -> {
                        //微信支付
                        actionName = "微信支付"
                        wxPay()
                    }

                    PayChannelEnum.AGRICULTURAL_BANK.code -> {
                        //农行e支付
                        actionName = "农行e支付"
                        agriculturalBankPay()
                    }
                }
                //埋点
                AnalyseUtil.payButtonClickEvent(actionName)
            }
            else -> {}
        }
    }

    private fun yufuPay() {
        val prePayRequestBean =
            PrePayRequestBean(orderNo, PayChannelEnum.FU_CARD.code)
        mViewModel.prePay(prePayRequestBean)
            .observe(this) { res ->
                mPayOrderNo = res.payOrderNo

                res.fuCardRes?.let { fuCardRes ->
                    if (fuCardRes.ifSdk == 1) {
                        startYuFuPaySdk(fuCardRes)
                    } else {
                        res.fuCardRes?.url?.let {
                            isNeedGetPayResult = true
                            WebActivity.start(
                                this,
                                "会员卡支付",
                                it,
                                false,
                                false,
                                0,
                                true
                            )
                        }
                    }
                }
            }
    }

    private fun agriculturalBankPay() {
        // The install check runs before the prepay request, so no prepay order is created when the
        // bank app is unavailable.
        if (AbcBankUtil.isInstalled(this)) {
            val prePayRequestBean =
                PrePayRequestBean(orderNo, PayChannelEnum.AGRICULTURAL_BANK.code)
            mViewModel.prePay(prePayRequestBean)
                .observe(this) { res ->
                    mPayOrderNo = res.payOrderNo
                    res.abcRes?.also {
                        // Passes this activity's class name so the bank app can return here. Its
                        // reply is read later from the intent extras by bankPayCallback.
                        AbcBankUtil.startPay(
                            this,
                            AppUtils.getPackageName(),
                            PaymentPayTypeActivity::class.java.name,
                            "pay",
                            it.token
                        )
                    }
                }
        } else {
            showToast("没安装农行掌银，或已安装农行掌银版本不支持")
        }
    }

    private fun wxPay() {
        val prePayRequestBean =
            PrePayRequestBean(orderNo, PayChannelEnum.WX.code)
        mViewModel.prePay(prePayRequestBean)
            .observe(this) { res ->
                mPayOrderNo = res.payOrderNo
                res.wxRes?.also {
                    toWechatPay(it)
                }
            }
    }


    override fun onLeftClick(v: View) {
        mExitDialog?.show()
    }

    private fun setPayBtnState() {
        mLastSelectPayModel?.also {
            mBinding.paymentPayBtn.text =
                "${it.name} ¥${AmountUtils.getAmountValue(it.currPayTotalAmount)}"

            // Uses INVISIBLE rather than GONE, so the fee line keeps its space in the layout when
            // no service fee exists.
            if (it.serviceAmount.isNullOrEmpty()) {
                mBinding.tvServiceAmount.visibility = View.INVISIBLE
            } else {
                mBinding.tvServiceAmount.visibility = View.VISIBLE
                mBinding.tvServiceAmount.text =
                    "需加收服务费 ¥${AmountUtils.getAmountValue(it.serviceAmount)}"
            }
        }
        // Enabled and selected are always set together from isClickPayBtn.
        if (isClickPayBtn) {
            mBinding.paymentPayBtn.isEnabled = true
            mBinding.paymentPayBtn.isSelected = true
        } else {
            mBinding.paymentPayBtn.isEnabled = false
            mBinding.paymentPayBtn.isSelected = false

        }
    }

    private fun setPayOrderInfo(bean: PayTypeInfoBean?) {
        bean?.apply {
            // Starts the countdown from payCountdown, which is used as milliseconds and ticks once
            // per second.
            initCountDown(payCountdown)
            mBinding.tvPayAmount.text = "¥${AmountUtils.getAmountValue(payAmount)}".changeMoneyStyle()
            mBinding.paymentPayBtn.text = "去支付 ¥${AmountUtils.getAmountValue(payAmount)}"

        }
        setPayBtnState()
    }


    override fun onResume() {
        super.onResume()
        // This runs after returning from the card payment web page. A status equal to PAY_SUCCESS
        // opens the success screen, and any other status leaves the screen as is.
        if (isNeedGetPayResult && !TextUtils.isEmpty(mPayOrderNo)) {
            mViewModel.getPayResult(mPayOrderNo).observe(this) {
                if(it.payStatus == PayStatus.PAY_SUCCESS.getCode()){
                    openSuccess()
                }
            }
        }
        mLastSelectPayModel?.apply {
            // The bank app's reply is checked on every resume while the bank channel is selected.
            if (code == PayChannelEnum.AGRICULTURAL_BANK.code) {
                bankPayCallback()
            }
        }

    }

    private fun bankPayCallback() {
        // An empty or missing extra ends the check silently.
        intent.getStringExtra("from_bankabc_param").also { param ->
            if (TextUtils.isEmpty(param)) return
            val uri =
                Uri.parse("payapp://pay.example?${param}")
            uri?.also {
                // STT "0000" leads to a server query, and success opens the success screen. "9999"
                // shows a cancel toast, and any other value shows a failure toast.
                when (it.getQueryParameter("STT")) {
                    "0000" -> {
                        if (TextUtils.isEmpty(mPayOrderNo)) return
                        mViewModel.getPayResult(mPayOrderNo).observe(this) { result ->
                            if (result.payStatus == PayStatus.PAY_SUCCESS.getCode()) {
                                showToast("支付成功")
                                openSuccess()
                                finish()
                            }
                        }
                    }
                    "9999" -> {
                        showToast("支付取消")
                    }
                    else -> {
                        showToast("支付失败")
                    }
                }
            }
        }
    }

    /**
     * 支付倒计时
     * millisInFuture 总时间
     * countDownInterval 间隔
     */
    private fun countDown(millisInFuture: Long, countDownInterval: Long) {
        mCountDownUtil =
            CountDownUtil.countDownTimer.setMillisInFuture(millisInFuture)
                .setCountDownInterval(countDownInterval)
                .setTickDelegate(object : CountDownUtil.TickDelegate {
                    override fun onTick(t: Long) {
                        val formatTime = formatTime(t)
                        // On each tick, the exit dialog's hint is rewritten with the remaining
                        // time, so the dialog always shows the current deadline.
                        mExitDialog?.getHintTv()?.text = DetailDescFormatter.format("订单有效时间剩余<font color=\"#FF5000\">${formatTime}</font>，超时后您的订单将自动取消")
                    }
                })
                .setFinishDelegate(object : CountDownUtil.FinishDelegate {
                    override fun onFinish() {
                        // When time runs out, the dialog is dismissed and the screen closes
                        // without posting the cancel event.
                        mExitDialog?.dismiss()
                        finish()
                    }

                })
    }

    private fun initCountDown(payCountDown: Long) {
        val millisInFuture = payCountDown
        val countDownInterval: Long = 1000
        countDown(millisInFuture, countDownInterval)
        mCountDownUtil?.start()
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTime(ms: Long): String? {
        // The duration is formatted as a UTC time of day, so offsets count from zero. For example,
        // 3723000 ms becomes "01:01:03".
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
        return sdf.format(ms)
    }


}
