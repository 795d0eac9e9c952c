/*
 * Drives the order confirmation screen, from the routed cart data to a created order. The routed
 * OrderConfirmBean seeds one shared PreOrderReqBean. After the shipping address is resolved,
 * orderPreview sends that request once, and handleOrderPrice resends it whenever the address,
 * coupon or card choice changes; each response becomes mPreOrderResBean and is flattened into the
 * list adapter. The pay button and the card dialog both run the same checks before
 * handleCreateOrder, which may ask for an SMS code before createOrder posts the order. mPayType,
 * which handleOrderPrice derives from the card selection, decides which of these branches runs and
 * which payment fields createOrder fills in.
 */
package com.bradafen.cart

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.utils.ActivityStackManager
import com.bradafen.base.utils.ResUtil
import com.bradafen.cart.adapter.ConfirmOrderAdapter
import com.bradafen.cart.databinding.CartActivityOrderConfirmBinding
import com.bradafen.cart.dialog.CouponChoiceDialog
import com.bradafen.cart.dialog.OutOfStockTipDialog
import com.bradafen.cart.dialog.RealNameCallback
import com.bradafen.cart.dialog.RealNameDialog
import com.bradafen.cart.dialog.ServiceChargeDialog
import com.bradafen.cart.dialog.SingleCardChoiceDialog
import com.bradafen.cart.model.IOrderType
import com.bradafen.cart.model.OrderGoodsModel
import com.bradafen.cart.model.OrderMerchantModel
import com.bradafen.cart.model.OrderShopRemarksModel
import com.bradafen.cart.viewmodel.ConfirmOrderViewModel
import com.bradafen.common.dialog.CommonSmsCodeDialog
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.CouponBean
import com.bradafen.common.model.CreateOrderModel
import com.bradafen.common.model.MerchantRes
import com.bradafen.common.model.OrderConfirmBean
import com.bradafen.common.model.OrderSkuBO
import com.bradafen.common.model.PreOrderReqBean
import com.bradafen.common.model.PreOrderResBean
import com.bradafen.common.model.RealNameResBean
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.model.SkuInfoRes
import com.bradafen.common.model.requestbean.OrderCreateModelReq
import com.bradafen.common.model.requestbean.OrderRemarkReq
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.SpaceStrUtils
import com.bradafen.common.utils.TextProtrolUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.webview.util.DetailDescFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Reached through this route path; the inject call in onCreate fills the Autowired field from the
 * route extras.
 */
@Route(path = "/cart/confirmOrder")
class OrderConfirmActivity : BaseActivity() {

    /**
     * Koin-provided view model; every request it makes is returned as LiveData observed with this
     * activity as owner.
     */
    private val mViewModel: ConfirmOrderViewModel by viewModel()

    private lateinit var confirmOrderAdapter: ConfirmOrderAdapter

    /**
     * Filled by ARouter.inject in onCreate. If it is null or carries no SKU list, handleCartData
     * never runs, preOrderReqBean stays null and orderPreview sends nothing.
     */
    @Autowired
    @JvmField
    var orderConfirmBean: OrderConfirmBean? = null

    /**
     * Currently shown shipping address, or null when none is known; handleOrderConfirmData also
     * clears it when the goods type is not 1.
     */
    private var addressBean: AddressBean? = null

    internal lateinit var mBinding: CartActivityOrderConfirmBinding

    /**
     * Voucher template id from VoucherHelper, or "" when it returns null; it goes into the preview
     * request, the card SMS request and the created order.
     */
    var mVoucherTemplateId: String = ""

    /**
     * True when the voucher template type is 2. In that mode initSingleCardView auto-selects the
     * first card and hides the price rows, the choice row gets no click listener, and
     * setDeductAmount keeps the discount text hidden.
     */
    var isExchange: Boolean = false

    /**
     * Coupons from the latest response, refreshed by initCoupon only while no coupon is chosen.
     */
    private var mCouponList: MutableList<CouponBean>? = null

    /**
     * Chosen coupon; while it is non-null, initCoupon leaves mCouponList and the coupon row
     * untouched.
     */
    private var mChoiceCouponBean: CouponBean? = null

    /**
     * Latest response from either orderPreview or orderRealTimeCalPrice; prices, the voucher name,
     * usable integral and service charge are read from here.
     */
    private var mPreOrderResBean: PreOrderResBean? = null

    /**
     * One request object reused for the preview and every recalculation; the coupon, card and
     * address choices mutate it in place before handleOrderPrice resends it.
     */
    internal var preOrderReqBean: PreOrderReqBean? = null

    private var mServiceChargeDialog: ServiceChargeDialog? = null

    private var mCommonSmsCodeDialog: CommonSmsCodeDialog? = null

    private var outOfStockTipDialog: OutOfStockTipDialog? = null

    /**
     * One of the PAY_TYPE constants, set in handleOrderPrice; handleCreateOrder branches on it and
     * createOrder uses it to decide which payment fields to fill.
     */
    private var mPayType = 0

    private var mSingleCardPaySmsCode: String? = null

    private var integralPaySmsCode: String? = null

    /**
     * Id returned by orderIntegralPaySet in handleCreateOrder; createOrder sends it for the
     * integral pay types.
     */
    internal var integralPlatformOrderId: String? = null

    /**
     * Value 1 makes the screen require an address and show the address, delivery fee and per-shop
     * remark rows; handleOrderConfirmData can change it to the type of a returned SKU.
     */
    private var mGoodsSpuType = 1

    private var mSingleCardList: MutableList<SingleCardBean>? = null

    /**
     * Cards the user picked; the card dialog callback replaces this list, and it is sent as
     * singleCardList when the order is created.
     */
    private var mChoiceSingleCardList: MutableList<SingleCardBean> = ArrayList()

    private var mSingleCardChoiceDialog: SingleCardChoiceDialog? = null

    private var mCouponChoiceDialog: CouponChoiceDialog? = null

    /**
     * Number of SKUs in the latest response, compared with the unavailable count in
     * showOutOfStockTipDialog.
     */
    private var goodsSize = 0

    /**
     * SKU list from the route, sent unchanged when the order is created.
     */
    private var mOrderSkuBOList = ArrayList<OrderSkuBO>()

    /**
     * Once set true, handleCartData never resets it; it shows the agreement row and requires a
     * real-name id before ordering.
     */
    private var ifOverseasTao = false

    /**
     * Id returned by the real-name dialog; while it is null and ifOverseasTao is true, ordering
     * opens that dialog instead.
     */
    private var mRealNameAuthenticationId: Long? = null

    /**
     * Rebuilt by each createOrder call from the remark rows in the adapter.
     */
    private val orderRemarkReqList = ArrayList<OrderRemarkReq>()

    /**
     * Pay types stored in mPayType. The integral pairs and the card pairs are each handled the
     * same way in handleCreateOrder and createOrder.
     */
    companion object {

        const val PAY_TYPE_NORMAL = 0

        const val PAY_TYPE_ONLY_INTEGRAL = 1

        const val PAY_TYPE_ONLY_SINGLE_CARD = 2

        const val PAY_TYPE_WITH_INTEGRAL = 3

        const val PAY_TYPE_WITH_SINGLE_CARD = 4

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before handleCartData, which sets protocolLl visibility.
        mBinding = CartActivityOrderConfirmBinding.inflate(layoutInflater)
        ARouter.getInstance().inject(this)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(mBinding.viewStatusBar)
            .init()
        // Voucher values are read before handleCartData, because it copies mVoucherTemplateId into
        // the request.
        mVoucherTemplateId = VoucherHelper.getVoucherTemplateId() ?: ""
        isExchange = VoucherHelper.getVoucherTemplateType() == 2
        addressBean = orderConfirmBean?.addressBean
        mGoodsSpuType = orderConfirmBean?.goodsSpuType ?: 1
        orderConfirmBean?.orderSkuBOList?.also {
            handleCartData(it)
        }
        // initRecyclerView runs last, yet handleOrderConfirmData writes into confirmOrderAdapter;
        // any preview result must therefore be delivered after this method returns.
        initView()
        initListener()
        initBus()
        initData()
        initRecyclerView()
    }

    /**
     * Builds the shared request from the route data: the recharge account, the current address id,
     * the SKUs and the voucher template id.
     */
    private fun handleCartData(orderSkuBOList: ArrayList<OrderSkuBO>) {
        preOrderReqBean = PreOrderReqBean().apply {
            rechargeAccount = orderConfirmBean?.rechargePhone
            addressBean?.id?.also {
                addressId = it
            }
        }

        // Only upgrades the flag, so a false value in the bean never clears an earlier true.
        if (!ifOverseasTao) {
            ifOverseasTao = orderConfirmBean?.ifOverseasTao ?: false
        }

        mBinding.protocolLl.visibility = if (!ifOverseasTao) View.GONE else View.VISIBLE
        this.mOrderSkuBOList = orderSkuBOList
        preOrderReqBean?.orderSkuResList = orderSkuBOList
        preOrderReqBean?.voucherTemplateId = mVoucherTemplateId
    }

    private fun initListener() {
        TextProtrolUtils.setOverseasTaoProtrol(mBinding.tvAgreement)
        // With an address already chosen, opens the address manager (argument 1); without one,
        // opens the add-address page.
        mBinding.rlAddressInfo.click {
            if (addressBean != null) {
                RouterActivityStart.startAddressManagerActivity(1)
            } else {
                RouterActivityStart.startAddAddressActivity()
            }
        }
        mBinding.titleBar.setOnTitleBarListener {
            finish()
        }
        mBinding.ivServiceChargeTip.click {
            // The tip dialog opens only when the response carries both the contents and the tip.
            if (mPreOrderResBean?.singleCardServiceAmountContents != null && mPreOrderResBean?.singleCardServiceAmountTip != null) {
                showServiceChargeDialog(
                    mPreOrderResBean!!.singleCardServiceAmountContents!!,
                    mPreOrderResBean!!.singleCardServiceAmountTip!!
                )
            }
        }
        // Checks run in this order: already created, missing address for type 1, agreement
        // unchecked, real-name id missing. Only when all of them pass does handleCreateOrder run.
        mBinding.tvToPay.click {

            // Set after the create response arrives, so taps after a successful create do nothing.
            if (isCreateOrder) {
                return@click
            }

            if (mGoodsSpuType == 1 && (null == addressBean)) {
                ConfirmOrCancelDialog.Build(this)
                    .setTip("请先添加收货地址")
                    .setRight("添加收货地址")
                    .setLeft("取消")
                    .setRightOnClickListener { _: View? ->
                        run {
                            // the dialog dismisses itself after its listener
                            RouterActivityStart.startAddAddressActivity()
                        }

                    }
                    .createDialog()
                    .show()
                return@click
            }

            if (ifOverseasTao && !mBinding.cbAgree.isChecked) {
                showToast("请先阅读并同意相关协议")
                return@click
            }

            // The real-name callback stores whatever id it receives, which may be null, and then
            // continues straight to handleCreateOrder.
            if (ifOverseasTao && mRealNameAuthenticationId == null) {
                //调起实名认证弹框
                val callback = object : RealNameCallback {
                    override fun toPage(url: String?) {
                        showToast("跳转到实名认证页面")
                    }

                    override fun onResult(bean: RealNameResBean?) {
                        mRealNameAuthenticationId = bean?.id
                        handleCreateOrder()
                    }
                }
                RealNameDialog(this, callback).show()

                return@click
            }
            handleCreateOrder()
        }
        mBinding.rlCouponInfo.click {
            showCouponListDialog()
        }

        //观察网络请求失败
        mViewModel.errorLiveData.observe(this) {
            showError(it)
            dismissLoadingDialog()
        }

        //观察开始请求与结束请求
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        // In exchange mode the chosen-card row gets no listener, because the card is fixed by
        // initSingleCardView.
        if (!isExchange) {
            mBinding.llChoiceSingleCard.click {
                showSingleCardListDialog()
            }
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this@OrderConfirmActivity)
        mBinding.goodsRecycler.layoutManager = layoutManager
        confirmOrderAdapter = ConfirmOrderAdapter()
        mBinding.goodsRecycler.adapter = confirmOrderAdapter
    }

    /**
     * A non-null address is stored and displayed; null only switches to the no-address tip and
     * leaves the stored address unchanged.
     */
    @SuppressLint("SetTextI18n")
    fun updateAddress(addressBean: AddressBean?) {
        if (addressBean != null) {
            this.addressBean = addressBean
            mBinding.tvNoAddressTip.visibility = View.GONE
            mBinding.llFlag.visibility = View.VISIBLE
            mBinding.tvFirstAddress.visibility = View.VISIBLE
            mBinding.tvDetailAddress.visibility = View.VISIBLE
            mBinding.tvNamePhone.visibility = View.VISIBLE

            if (TextUtils.isEmpty(addressBean.label)) {
                mBinding.tvLabel.visibility = View.GONE
            } else {
                mBinding.tvLabel.visibility = View.VISIBLE
                mBinding.tvLabel.text = addressBean.label
            }
            // The four region parts are joined with no separator, and null parts are skipped; for
            // example "A", null, "C", "D" shows as "ACD".
            val sb = StringBuffer()
            mBinding.tvFlag.visibility =
                if (this.addressBean?.ifDefault == 1) View.VISIBLE else View.GONE
            addressBean.firstName?.run { sb.append(this) }
            addressBean.secondName?.run { sb.append(this) }
            addressBean.thirdName?.run { sb.append(this) }
            addressBean.fourthName?.run { sb.append(this) }
            mBinding.tvFirstAddress.text = sb.toString()
            mBinding.tvDetailAddress.text = addressBean.detail
            mBinding.tvNamePhone.text = addressBean.contacts + "    " + addressBean.contactMobile
        } else {
            mBinding.tvNoAddressTip.visibility = View.VISIBLE
            mBinding.llFlag.visibility = View.GONE
            mBinding.tvFirstAddress.visibility = View.GONE
            mBinding.tvDetailAddress.visibility = View.GONE
            mBinding.tvNamePhone.visibility = View.GONE
        }
    }

    /**
     * Every address event finishes by refreshing the view and, where the current address changes,
     * by re-pricing through handleOrderPrice.
     */
    private fun initBus() {
        //收货地址切换
        EventBus.with<AddressBean>("order_address_update_event").observe(this, {
            // A switch to the same address id is ignored, which avoids a needless recalculation.
            if (addressBean?.id != it.id) {
                updateAddress(it)

                //刷新订单金额
                handleOrderPrice()
            }
        })
        // Calls handleCreateOrder directly, without re-running the address, agreement and
        // real-name checks from the pay button.
        EventBus.with<String>("auth_success_event").observe(this, {
            handleCreateOrder()
        })

        EventBus.with<Int>("to_login_dialog_dismiss_event").observe(this, {
            // Finishes only when this screen is the current activity.
            if (ActivityStackManager.currentActivity == this) {
                this.finish()
            }
        })
        EventBus.with<Int>("login_event").observe(this, {
            if (it == 1) {
                //登录成功
                showLoading()
                initData()
            }
        })
        //收货地址新增
        EventBus.with<AddressBean>("address_add_event").observe(this, {
            // If no address is set, the new one is adopted and priced. Otherwise a new default
            // address only clears the default flag on the current one.
            if (addressBean == null) {
                updateAddress(it)
                //显示loading
                showLoadingDialog()
                //刷新订单金额
                handleOrderPrice()
            } else if (it.ifDefault == 1) {
                //重新设置为非默认地址
                addressBean?.ifDefault = 0
                updateAddress(addressBean)
            }
        })

        //地址刷新事件
        EventBus.with<AddressBean>("address_refresh_event").observeForever(this) {
            // A refresh of the current address re-displays and re-prices it. A refresh of another
            // address that is now the default only demotes the current one's flag.
            if (addressBean != null && addressBean?.id == it.id) {
                updateAddress(it)
                //显示loading
                showLoadingDialog()
                //重新计算订单价格
                handleOrderPrice()
                return@observeForever
            }

            if (addressBean != null && it.ifDefault == 1) {
                //重新设置为非默认地址
                addressBean?.ifDefault = 0
                updateAddress(addressBean)
            }
        }
        //地址删除事件
        EventBus.with<Long>("delete_address_event").observeForever(this) {
            // The deleted id is compared as a Long. If it matches, the current address is dropped
            // and the default address is fetched and priced in its place.
            if (addressBean?.id != null && it == addressBean!!.id!!.toLong()) {
                //删除的为当前的收货地址,重新获取默认地址
                addressBean = null
                mViewModel.getDefaultAddress().observe(this, Observer<AddressBean> { bean ->
                    updateAddress(bean)
                    handleOrderPrice()
                })
            }
        }
    }

    private fun initView() {
        setLoadSir(mBinding.rlParent)
        //初始化显示loading
        showLoading()
    }

    /**
     * For type 1 goods the preview waits until the address is resolved, so the request carries its
     * id. If the default address comes back null, the preview runs without one.
     */
    private fun initData() {
        //初始化显示正在获取默认地址
        if (mGoodsSpuType == 1) {
            if (addressBean == null) {
                //获取默认地址
                mViewModel.getDefaultAddress().observe(this, {
                    updateAddress(it)
                    orderPreview()
                })
            } else {
                //地址不为空,直接回显地址
                updateAddress(addressBean)
                orderPreview()
            }
        } else {
            orderPreview()
        }
    }

    /**
     * Also used after removing unavailable goods, to show loading and fetch everything again.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        initData()
    }

    /**
     * Builds the card row from mSingleCardList; this does nothing if the list is null.
     */
    @SuppressLint("SetTextI18n")
    private fun initSingleCardView() {
        mSingleCardList?.let { singleCardList ->
            if (singleCardList.isNotEmpty()) {
                val sb = StringBuilder()
                // Count shown in orange through HTML; for 3 cards the text reads "共3张可用" with the
                // 3 colored.
                sb.append("共").append("<font color='#FF5000'>").append(singleCardList.size)
                    .append("</font>")
                    .append("张可用")
                mBinding.tvSingleCardNum.text = DetailDescFormatter.fromHtml(sb.toString())
                mBinding.ivBindSingCard.visibility = View.GONE
                mBinding.cbSingleCard.visibility = View.VISIBLE
                mBinding.rlSingleCard.setOnClickListener(null)
                // Exchange mode selects the first card, hides the price, coupon and discount rows,
                // stretches the pay button to full width and re-prices with that card.
                if (isExchange) {
                    mSingleCardList?.also {
                        if (it.isNotEmpty()) {
                            mChoiceSingleCardList.clear()
                            mChoiceSingleCardList.add(it[0])
                            mBinding.tvChoiceSingleCardNum.text =
                                "已选择" + mChoiceSingleCardList.size + "张-" + mPreOrderResBean?.voucherName
                            mBinding.llChoiceSingleCard.visibility = View.VISIBLE
                            mBinding.ivRight.visibility = View.GONE
                            mBinding.tvChoiceSingleCardBalance.visibility = View.GONE
                            mBinding.tvPrice.visibility = View.GONE
                            mBinding.tvPriceTitle.visibility = View.GONE
                            //隐藏优惠信息
                            mBinding.rlOrderInfo.visibility = View.GONE
                            //隐藏共抵扣金额
                            mBinding.tvTotalDiscount.visibility = View.GONE
                            //设置底部按钮长度为填充
                            val layoutParams = mBinding.tvToPay.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            mBinding.tvToPay.layoutParams = layoutParams
                            mBinding.tvToPay.text = "立即提兑"
                            val list = mChoiceSingleCardList.map { card ->
                                card.cardNo
                            }
                            preOrderReqBean?.ifUseIntegral = 0
                            preOrderReqBean?.useSingleCardNoList = list
                            handleOrderPrice()
                            mBinding.cbSingleCard.isChecked = true

                        }
                    }
                } else {
                    // The handler inverts the box. Checked opens the picker, whose callback sets
                    // the final state; unchecked clears the selection and re-prices.
                    mBinding.cbSingleCard.click {
                        mBinding.cbSingleCard.isChecked = !mBinding.cbSingleCard.isChecked
                        if (mBinding.cbSingleCard.isChecked) {
                            showSingleCardListDialog()
                        } else {
                            unCheckSingleCard()
                            handleOrderPrice()
                        }

                    }
                }
                // An open picker gets the new list instead of being recreated.
                if (mSingleCardChoiceDialog?.isShowing == true) {
                    mSingleCardChoiceDialog?.updateData(singleCardList)
                }
            } else {
                mBinding.tvSingleCardNum.text = "暂无可用"
                mBinding.ivBindSingCard.visibility = View.VISIBLE
                mBinding.cbSingleCard.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Sends the first pricing request and renders the response: the list rows, card section,
     * coupon row, totals and instalment row.
     */
    @SuppressLint("SetTextI18n")
    private fun orderPreview() {
        addressBean?.id?.also {
            preOrderReqBean?.addressId = it
        }
        preOrderReqBean?.let { reqBean ->
            mViewModel.orderPreview(reqBean)
                .observe(this,
                    Observer<PreOrderResBean> {
                        showContent()
                        dismissLoadingDialog()
                        // Falls back to "提货券" when the response has no voucher name.
                        mBinding.tvSingleCard.text = if (it?.voucherName.isNullOrEmpty()) "提货券" else it?.voucherName
                        handleOrderConfirmData(it.merchantResList)
                        mPreOrderResBean = it
                        // The response token is copied into the shared request, so later
                        // recalculations send it back.
                        reqBean.token = it.token
                        // The card section is shown only when the response reports ifSingleCard as
                        // 1; otherwise the card row is left as it is.
                        if (it?.ifSingleCard == 1) {
                            //是否支持提货
                            mBinding.rlSingleCard.visibility = View.VISIBLE
                            mSingleCardList = it.singleCardResList?.toMutableList()
                            initSingleCardView()
                        }
                        initCoupon(it)
                        //总价
                        mBinding.tvTotalPrice.text = "¥${AmountUtils.getAmountValue(it.totalPrice)}"
                        //运费
                        mBinding.tvDeliveryFee.text = "+¥${AmountUtils.getAmountValue(it.deliveryFee)} "
                        //实付款
                        mBinding.tvPrice.text =
                            "¥${AmountUtils.getAmountValue(it.reservePrice)}".changeMoneyStyle()
                        // ifInstalments equal to 1 shows the instalment row with the maximum
                        // number of periods; any other value hides it.
                        if (it?.ifInstalments?.toInt() == 1) {
                            mBinding.rlInstalments.visibility = View.VISIBLE
                            mBinding.tvInstalmentsFlag.text = it.instalmentsFree
                            mBinding.tvInstalmentsNum.text = "最高支持 ${it.maxInstalmentsNum} 期分期"
                        } else {
                            mBinding.rlInstalments.visibility = View.GONE
                        }
                    })
        }
    }

    /**
     * Set true once the create response is observed; the pay button and the card dialog's order
     * button both check it first.
     */
    private var isCreateOrder = false

    /**
     * Builds the order from the current state and posts it. Payment fields are filled according to
     * mPayType, and SMS codes come from the dialogs that called this method.
     */
    private fun createOrder() {
        val createOrderBean = OrderCreateModelReq()
        createOrderBean.goodsSpuType = mGoodsSpuType
        if (mGoodsSpuType == 1) {
            //收货地址
            createOrderBean.receiveAddressId = addressBean?.id
        }
        createOrderBean.voucherTemplateId = mVoucherTemplateId
        createOrderBean.type = orderConfirmBean?.orderType
        createOrderBean.orderSkuResList = mOrderSkuBOList
        //优惠券
        mChoiceCouponBean?.also {
            createOrderBean.couponCode = it.subCode
        }
        //是否使用积分
        createOrderBean.ifIntegral =
            if (mPayType == PAY_TYPE_ONLY_INTEGRAL || mPayType == PAY_TYPE_WITH_INTEGRAL) 1 else 0
        //积分
        if (mPayType == PAY_TYPE_ONLY_INTEGRAL || mPayType == PAY_TYPE_WITH_INTEGRAL) {

            createOrderBean.integralPaySmsCode = integralPaySmsCode
            createOrderBean.integralPlatformOrderId = integralPlatformOrderId
        }
        //是否使用提货券
        createOrderBean.ifSingleCard =
            if (mPayType == PAY_TYPE_ONLY_SINGLE_CARD || mPayType == PAY_TYPE_WITH_SINGLE_CARD) 1 else 0
        //是否使用提货券
        if (mPayType == PAY_TYPE_ONLY_SINGLE_CARD || mPayType == PAY_TYPE_WITH_SINGLE_CARD) {
            createOrderBean.singleCardSmsCode = mSingleCardPaySmsCode
            createOrderBean.singleCardList = mChoiceSingleCardList
            createOrderBean.singleCardServiceAmount =
                mPreOrderResBean?.singleCardServiceAmount?.toDouble()
        }
        createOrderBean.rechargeMobile = orderConfirmBean?.rechargePhone
        createOrderBean.rechargeAccount = orderConfirmBean?.rechargePhone
        if (ifOverseasTao) {
            createOrderBean.realNameAuthenticationId = mRealNameAuthenticationId
        }
        // The remarks are cleared and re-collected from the adapter's remark rows, so a repeated
        // call does not duplicate them.
        orderRemarkReqList.clear()

        confirmOrderAdapter.data.forEach {
            if (it is OrderShopRemarksModel) {
                orderRemarkReqList.add(OrderRemarkReq(it.id, it.remarks))
            }
        }
        createOrderBean.orderRemarkResList = orderRemarkReqList
        // On response, a reservePrice of 0 or less opens the success page (for example "0.00");
        // any other value opens payment. Refresh events are then posted and the screen finishes.
        mViewModel.orderCreate(createOrderBean).observe(this, Observer<CreateOrderModel> {
            isCreateOrder = true
            it?.let {
                if (it.reservePrice.toDouble() <= 0) {
                    openSuccess(it.mainOrderSn)
                } else {
                    RouterActivityStart.startPaymentActivity(it.mainOrderSn)
                }
            }
            // The voucher refresh event is posted only when cards were used.
            if (mPayType == PAY_TYPE_ONLY_SINGLE_CARD || mPayType == PAY_TYPE_WITH_SINGLE_CARD) {
                EventBus.with<String>("update_voucher").postStickyData("")
            }
            EventBus.with<String>("update_cart_event").postStickyData("")
            EventBus.with<Int>("order_status_update_event").postStickyData(3)
            finish()
        })
    }

    /**
     * Posts the success event, opens the success page with the order number and goods type, and
     * then closes this screen.
     */
    private fun openSuccess(mainOrderSn: String) {
        EventBus.with<String>("order_success_event").postStickyData("")

        RouterActivityStart.startPaySuccessActivity(mainOrderSn, mGoodsSpuType)

        finish()
    }

    /**
     * Flattens merchants into adapter rows: a header, one row per SKU, and a remark row when the
     * type is 1. For example, two merchants with 2 and 1 SKUs give 2 + 3 + 2 = 7 rows and a
     * goodsSize of 3.
     */
    private fun handleOrderConfirmData(merchantList: List<MerchantRes>) {
        val tempList = ArrayList<IOrderType>()
        goodsSize = 0
        //不可购买的商品列表
        val outOfSelled = ArrayList<SkuInfoRes>()
        merchantList.forEachIndexed { index, merchantRes ->
            tempList.add(
                OrderMerchantModel(
                    merchantRes.merchantId,
                    merchantRes.merchantName,
                    merchantRes.merchantImg
                )
            )
            goodsSize += merchantRes.skuInfoResList.size
            merchantRes.skuInfoResList.forEach { skuInfoRes ->
                tempList.add(
                    OrderGoodsModel(
                        skuInfoRes,
                        orderConfirmBean?.rechargePhone ?: ""
                    )
                )
                // A SKU counts as unavailable when either saleState or ifHasStock is 0.
                if (skuInfoRes.saleState == 0 || skuInfoRes.ifHasStock == 0) {
                    outOfSelled.add(skuInfoRes)
                }
                // The first SKU whose type is not 1 replaces the type; after that the check fails,
                // so later SKUs and later responses no longer change it.
                if (mGoodsSpuType == 1) {
                    mGoodsSpuType = skuInfoRes.goodsSpuType
                }
            }
            // Visibility is decided per merchant from the type at that point. Once the type leaves
            // 1, the address rows are hidden and the address is dropped.
            if (mGoodsSpuType == 1) {
                tempList.add(OrderShopRemarksModel(merchantList[index].merchantId, ""))
                mBinding.rlAddressInfo.visibility = View.VISIBLE
                mBinding.rlDeliveryFee.visibility = View.VISIBLE
                mBinding.rlTotalPrice.visibility = View.VISIBLE
            } else {
                addressBean = null
                mBinding.rlAddressInfo.visibility = View.GONE
                mBinding.rlDeliveryFee.visibility = View.GONE
                mBinding.rlTotalPrice.visibility = View.GONE
            }
        }

        confirmOrderAdapter.setNewInstance(tempList)

        // The unavailable-goods dialog is shown only for type 1; in every other case an open one
        // is dismissed.
        if (outOfSelled.isNotEmpty() && mGoodsSpuType == 1) {
            showOutOfStockTipDialog(outOfSelled)
        } else {
            //隐藏弹窗
            outOfStockTipDialog?.dismiss()
        }
    }

    /**
     * Does nothing until a pricing response exists. Card payments first request an SMS code,
     * integral payments first register the integral payment, and every other pay type creates the
     * order directly.
     */
    private fun handleCreateOrder() {
        mPreOrderResBean?.also {
            when (mPayType) {
                PAY_TYPE_ONLY_SINGLE_CARD, PAY_TYPE_WITH_SINGLE_CARD -> {
                    mViewModel.getSingleCardPaySmsCode(mVoucherTemplateId)
                        .observe(this, Observer {
                            showSingleCardSmsCodeDialog()
                        })
                }
                PAY_TYPE_WITH_INTEGRAL, PAY_TYPE_ONLY_INTEGRAL -> {
                    // The usable integral from the response is registered first. The returned id
                    // is stored, and then the SMS dialog opens.
                    mViewModel.orderIntegralPaySet(it.usableIntegral).observe(this, Observer {
                        integralPlatformOrderId = it
                        showIntegralSmsCodeDialog()
                    })
                }
                else -> {
                    //直接创建订单
                    createOrder()
                }
            }
        }
    }

    private fun showServiceChargeDialog(contents: List<String>, tip: String) {
        mServiceChargeDialog = ServiceChargeDialog(this, contents, tip).apply {
            show()
        }
    }

    /**
     * Resends the shared request and applies the result. This is the only place mPayType is set,
     * and it also refreshes the list, coupon row, card texts and deduction amount.
     */
    @SuppressLint("SetTextI18n")
    private fun handleOrderPrice() {
        addressBean?.id?.also {
            preOrderReqBean?.addressId = it
        }
        // For goods other than type 1, the address id is removed from the request.
        if (mGoodsSpuType == 1) {
            addressBean?.id?.also {
                preOrderReqBean?.addressId = it
            }
        } else {
            preOrderReqBean?.addressId = null
        }
        mViewModel.orderRealTimeCalPrice(preOrderReqBean)
            .observe(this, Observer<PreOrderResBean> {
                mPreOrderResBean = it
                //设置商品列表和地址信息
                if (mPreOrderResBean != null) {
                    // Rebuilding the list can reopen the unavailable-goods dialog when the new
                    // address leaves goods unavailable.
                    handleOrderConfirmData(mPreOrderResBean!!.merchantResList)
                    //设置优惠券信息
                    initCoupon(mPreOrderResBean!!)

                    // An open card picker gets the new payable amount.
                    if (mSingleCardChoiceDialog?.isShowing == true) {
                        mPreOrderResBean?.let { resBean ->
                            mSingleCardChoiceDialog?.updatePrice(resBean.reservePrice)
                        }
                    }
                    //不论是否选择均更新总额和可抵扣额和手续费提示
                    val usableSingleCardAmount = mPreOrderResBean!!.usableSingleCardAmount
                    //更新可抵扣
                    mBinding.tvChoiceSingleCardBalance.text = "可抵扣 ¥${usableSingleCardAmount ?: 0}元"
                    //更新快递费
                    mBinding.tvDeliveryFee.text =
                        "+¥${AmountUtils.getAmountValue(mPreOrderResBean!!.deliveryFee)} "

                    // An empty charge, or one of 0 or less, hides the tip icon and shows the card
                    // count. A positive charge such as "2.00" shows "需收取2.00手续费" in its place.
                    if (mPreOrderResBean!!.singleCardServiceAmount.isNullOrEmpty() ||
                        mPreOrderResBean!!.singleCardServiceAmount!!.toDouble() <= 0
                    ) {
                        mBinding.ivServiceChargeTip.visibility = View.GONE
                        if (mSingleCardList == null || mSingleCardList!!.isEmpty()) {
                            mBinding.tvSingleCardNum.text = "暂无可用"
                        } else {
                            val sb = StringBuilder()
                            sb.append("共").append("<font color='#FF5000'>")
                                .append(mSingleCardList?.size)
                                .append("</font>")
                                .append("张可用")
                            mBinding.tvSingleCardNum.text = DetailDescFormatter.fromHtml(sb.toString())
                        }
                    } else {
                        //显示提示文本
                        mBinding.ivServiceChargeTip.visibility = View.VISIBLE
                        val sb = StringBuilder()
                        //满足手续费条件，修改UI展示
                        sb.append("需收取")
                            .append("<font color='#FF5000'>")
                            .append(mPreOrderResBean!!.singleCardServiceAmount)
                            .append("</font>")
                            .append("手续费")
                        mBinding.tvSingleCardNum.text =
                            DetailDescFormatter.fromHtml(sb.toString())
                    }

                    if (mChoiceCouponBean != null) {
                        //使用优惠券
                        mChoiceCouponBean?.amount?.toDouble()
                    }
                    // Keeps the request's coupon code matched to the choice; it is null when no
                    // coupon is chosen.
                    preOrderReqBean?.couponCode = mChoiceCouponBean?.subCode

                    //数量大于0,表示有选
                    if (mBinding.cbSingleCard.isChecked && mChoiceSingleCardList.isNotEmpty()) {
                        val list = mChoiceSingleCardList.map { card ->
                            card.cardNo
                        }
                        preOrderReqBean?.ifUseIntegral = 0
                        preOrderReqBean?.useSingleCardNoList = list
                        val reservePrice = mPreOrderResBean!!.reservePrice
                        mPayType = if (reservePrice <= 0) {
                            PAY_TYPE_ONLY_SINGLE_CARD
                        } else {
                            PAY_TYPE_WITH_SINGLE_CARD
                        }
                        mBinding.tvPrice.text =
                            "¥${AmountUtils.getAmountValue(reservePrice)}".changeMoneyStyle()
                        setDeductAmount(mPreOrderResBean!!)
                    } else {
                        val reservePrice = mPreOrderResBean!!.reservePrice
                        // With no cards in use, the order is paid normally.
                        mPayType = PAY_TYPE_NORMAL
                        mBinding.tvPrice.text =
                            "¥${AmountUtils.getAmountValue(reservePrice)}".changeMoneyStyle()
                        setDeductAmount(mPreOrderResBean!!)
                    }
                }
            })
    }

    /**
     * The deduction text is visible only for amounts above 0 and outside exchange mode; a null
     * amount counts as 0.
     */
    @SuppressLint("SetTextI18n")
    private fun setDeductAmount(bean: PreOrderResBean) {
        mBinding.tvTotalDiscount.text =
            "共抵扣¥${AmountUtils.getAmountValue(bean.deductAmount?.toDouble())}"
        mBinding.tvTotalDiscount.visibility =
            if ((bean.deductAmount?.toDouble() ?: 0.0) > 0.0 && !isExchange) View.VISIBLE else View.GONE
    }

    /**
     * Refreshes the coupon list and row only while no coupon is chosen, so a choice survives
     * re-pricing.
     */
    @SuppressLint("SetTextI18n")
    private fun initCoupon(bean: PreOrderResBean) {
        //未选择优惠券时才刷新优惠券信息
        if (mChoiceCouponBean == null) {
            //优惠券信息
            mCouponList = bean.availableCouponList?.toMutableList()
            // With no coupons the coupon row is hidden. The order-info block is hidden as well
            // only for goods other than type 1.
            if (mCouponList.isNullOrEmpty()) {//没有可用的优惠券
                mBinding.tvCouponInfo.text = "暂无可用优惠券"
                mBinding.ivCouponGo.visibility = View.GONE
                //隐藏优惠信息
                if (mGoodsSpuType != 1) {
                    mBinding.rlOrderInfo.visibility = View.GONE
                }
                //隐藏优惠券
                mBinding.rlCouponInfo.visibility = View.GONE
            } else {
                val sb = StringBuilder()
                sb.append("共").append("<font color='#FF5000'>").append(mCouponList!!.size)
                    .append("</font>")
                    .append("张可用")
                mBinding.tvCouponInfo.text = DetailDescFormatter.fromHtml(sb.toString())
                mBinding.rlCouponInfo.visibility = View.VISIBLE
                mBinding.ivCouponGo.visibility = View.VISIBLE
                mBinding.rlOrderInfo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Needs a pricing response, because mPreOrderResBean is dereferenced with !! before the null
     * check on the card list.
     */
    @SuppressLint("SetTextI18n")
    private fun showSingleCardListDialog() {
        val reservePrice = mPreOrderResBean!!.reservePrice
        mSingleCardList?.let { singleCardList ->
            mSingleCardChoiceDialog = SingleCardChoiceDialog(
                this,
                mChoiceSingleCardList,
                singleCardList,
                reservePrice,
                {
                    // The dialog returns the new selection, which replaces the chosen list. A
                    // non-empty selection is sent as card numbers and re-priced; an empty one
                    // clears the request's card list and re-prices.
                    mChoiceSingleCardList = it as MutableList<SingleCardBean>
                    val singleCardChecked = mChoiceSingleCardList.isNotEmpty()
                    if (singleCardChecked) {
                        mBinding.tvChoiceSingleCardNum.text =
                            "已选择" + mChoiceSingleCardList.size + "张"
                        mBinding.llChoiceSingleCard.visibility = View.VISIBLE
                        val list = mChoiceSingleCardList.map { card ->
                            card.cardNo
                        }
                        preOrderReqBean?.ifUseIntegral = 0
                        preOrderReqBean?.useSingleCardNoList = list
                        handleOrderPrice()
                        mBinding.cbSingleCard.isChecked = true
                    } else {
                        mBinding.cbSingleCard.isChecked = false
                        mBinding.llChoiceSingleCard.visibility = View.GONE
                        preOrderReqBean?.useSingleCardNoList = null
                        handleOrderPrice()
                    }
                }, {//立即提货
                    // The order button inside the dialog repeats the pay button's checks in the
                    // same order.
                    if (isCreateOrder) {
                        return@SingleCardChoiceDialog
                    }
                    if (mGoodsSpuType == 1 && (null == addressBean)) {
                        ConfirmOrCancelDialog.Build(this)
                            .setTip("请先添加收货地址")
                            .setRight("添加收货地址")
                            .setLeft("取消")
                            .setRightOnClickListener { _: View? ->
                                run {
                                    // the dialog dismisses itself after its listener

                                    RouterActivityStart.startAddAddressActivity()
                                }

                            }
                            .createDialog()
                            .show()
                        return@SingleCardChoiceDialog
                    }

                    if (ifOverseasTao && !mBinding.cbAgree.isChecked) {
                        showToast("请先阅读并同意相关协议")
                        return@SingleCardChoiceDialog
                    }

                    if (ifOverseasTao && mRealNameAuthenticationId == null) {
                        //调起实名认证弹框
                        val callback = object : RealNameCallback {
                            override fun toPage(url: String?) {
                                showToast("跳转到实名认证页面")
                            }

                            override fun onResult(bean: RealNameResBean?) {
                                mRealNameAuthenticationId = bean?.id
                                handleCreateOrder()
                            }
                        }
                        RealNameDialog(this, callback).show()

                        return@SingleCardChoiceDialog
                    }

                    handleCreateOrder()
                }, mPreOrderResBean!!.voucherName
            )

            mSingleCardChoiceDialog?.show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCouponListDialog() {
        // Does nothing until a pricing response has supplied a coupon list.
        mCouponList?.let { couponList ->
            mCouponChoiceDialog =
                CouponChoiceDialog(this, mChoiceCouponBean, couponList, { couponBean ->
                    mChoiceCouponBean = couponBean
                    // A chosen coupon shows its amount as a negative figure in the primary color.
                    // Choosing none restores the count; both cases re-price.
                    if (couponBean != null) {
                        mBinding.tvCouponInfo.text = "-¥${AmountUtils.getAmountValue(couponBean.amount.toString())}"
                        mBinding.tvCouponInfo.setTextColor(ResUtil.getColor(R.color.common_color_primary))
                        //设置优惠券
                        preOrderReqBean?.couponCode = mChoiceCouponBean?.subCode
                    } else {
                        unCheckCoupon()
                    }
                    handleOrderPrice()
                })

            mCouponChoiceDialog?.show()
        }
    }

    /**
     * Keeps a single dialog instance and updates its buttons and goods on every call.
     */
    private fun showOutOfStockTipDialog(value: List<SkuInfoRes>) {
        if (outOfStockTipDialog == null) {
            outOfStockTipDialog = OutOfStockTipDialog(this)
        }
        if (outOfStockTipDialog?.isShowing != true) {
            outOfStockTipDialog?.show()
        }
        // If every SKU is unavailable (count at least goodsSize), the choices are to change
        // address or go back. Otherwise they are to go back or remove the unavailable SKUs; for
        // example, 1 of 3 unavailable offers removal.
        if (value.size >= goodsSize) {
            outOfStockTipDialog?.setLeft("更换收货地址")
            outOfStockTipDialog?.setRight("返回上一页")
            outOfStockTipDialog?.setLeftOnClickListener {
                //更换收货地址
                RouterActivityStart.startAddressManagerActivity(1)
            }
            outOfStockTipDialog?.setRightOnClickListener {
                outOfStockTipDialog?.dismiss()
                finish()
            }
        } else {
            outOfStockTipDialog?.setLeft("返回上一页")
            outOfStockTipDialog?.setRight("移除不可买商品")
            outOfStockTipDialog?.setLeftOnClickListener {
                outOfStockTipDialog?.dismiss()
                finish()
            }
            outOfStockTipDialog?.setRightOnClickListener {
                //移除不可买商品
                val ids = ArrayList<Long>()
                value.forEach { skuInfoRes ->
                    ids.add(skuInfoRes.id!!)
                }
                // The SKU ids are deleted from the cart; only a true result dismisses the dialog
                // and reloads the whole screen.
                mViewModel.deleteCart(ids).observe(this@OrderConfirmActivity, Observer<Boolean> { deleted ->
                    //移除不可买商品之后重新获取数据刷新数据
                    if (deleted) {
                        outOfStockTipDialog?.dismiss()
                        onReloadData()
                    }
                })
            }
        }
        outOfStockTipDialog?.updateGoods(value)
    }

    /**
     * The countdown starts as the dialog opens, because handleCreateOrder has just requested the
     * code. Confirming stores the code and creates the order.
     */
    private fun showSingleCardSmsCodeDialog() {
        mCommonSmsCodeDialog =
            CommonSmsCodeDialog(this, object : CommonSmsCodeDialog.CallBack {
                override fun confirm(smsCode: String) {
                    mSingleCardPaySmsCode = smsCode
                    mCommonSmsCodeDialog?.dismiss()
                    createOrder()
                }

                override fun sendSmsCode() {
                    mViewModel.getSingleCardPaySmsCode(mVoucherTemplateId)
                        .observe(this@OrderConfirmActivity, Observer {
                        })
                }
            })
        // Dismissing the dialog stops its countdown.
        mCommonSmsCodeDialog?.setOnDismissListener {
            mCommonSmsCodeDialog?.getSmsTextView()?.cancelCountTown()
        }
        // The masked phone number becomes an empty string when no user or mobile is known.
        val phone = UserManager.sUserInfo?.mobile?.let { SpaceStrUtils.hideMobilePhone4(it) } ?: ""
        var hintTip = "为了保障您的资金安全，该笔交易需要短信验证，验证码已发送至 $phone"
        // Voucher type 2 gets the redemption title and text; every other type gets the
        // card-payment title.
        when (VoucherHelper.getVoucherTemplateType()) {
            2 -> {
                mCommonSmsCodeDialog?.setTitle("提兑验证")
                hintTip = "为了保障您的财产安全，本次提兑需要短信验证，验证码已发送至 $phone"
            }

            else -> {
                mCommonSmsCodeDialog?.setTitle("提货券支付验证")
            }
        }
        mCommonSmsCodeDialog?.setHintTip(hintTip)
        mCommonSmsCodeDialog?.getSmsTextView()?.startCountDown()
        mCommonSmsCodeDialog?.show()
    }

    /**
     * Same flow as the card dialog, except that resending calls orderIntegralPaySet again and
     * confirming stores the integral code.
     */
    private fun showIntegralSmsCodeDialog() {
        mCommonSmsCodeDialog =
            CommonSmsCodeDialog(this, object : CommonSmsCodeDialog.CallBack {
                override fun confirm(smsCode: String) {

                    integralPaySmsCode = smsCode
                    mCommonSmsCodeDialog?.dismiss()
                    createOrder()
                }

                override fun sendSmsCode() {
                    //发送短信
                    mPreOrderResBean?.usableIntegral?.let {
                        mViewModel.orderIntegralPaySet(it).observe(this@OrderConfirmActivity, Observer {
                            showToast("验证码发送成功")
                        })

                    }
                }
            })
        mCommonSmsCodeDialog?.setOnDismissListener {
            mCommonSmsCodeDialog?.getSmsTextView()?.cancelCountTown()
        }
        val phone = UserManager.sUserInfo?.mobile?.let { SpaceStrUtils.hideMobilePhone4(it) } ?: ""
        val hintTip = "为了保障您的资金安全，该笔交易需要短信验证，验证码已发送至 $phone"
        mCommonSmsCodeDialog?.setTitle("积分支付验证")
        mCommonSmsCodeDialog?.setHintTip(hintTip)
        mCommonSmsCodeDialog?.getSmsTextView()?.startCountDown()
        mCommonSmsCodeDialog?.show()
    }


    /**
     * Empties the selection, clears each available card's isChecked flag and removes the card
     * numbers from the request.
     */
    private fun unCheckSingleCard() {
        mBinding.llChoiceSingleCard.visibility = View.GONE
        mChoiceSingleCardList.clear()
        mSingleCardList?.forEach {
            it.apply {
                isChecked = false
            }
        }
        preOrderReqBean?.useSingleCardNoList = null
    }

    /**
     * Called only from the coupon dialog callback, and that dialog exists only when mCouponList is
     * non-null. The coupon code is reset to "" rather than null.
     */
    private fun unCheckCoupon() {
        mBinding.tvCouponInfo.text = DetailDescFormatter.fromHtml(
            "共" + "<font color='#FF5000'>" + mCouponList!!.size +
                    "</font>" + "张可用"
        )
        mBinding.tvCouponInfo.setTextColor(ResUtil.getColor(R.color.common_text_gray))
        preOrderReqBean?.couponCode = ""
        mChoiceCouponBean = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Stops the SMS countdown if the dialog is still open when the screen is destroyed.
        if (mCommonSmsCodeDialog?.isShowing == true) {
            mCommonSmsCodeDialog?.getSmsTextView()?.cancelCountTown()
        }
        super.onDestroy()
    }

}
