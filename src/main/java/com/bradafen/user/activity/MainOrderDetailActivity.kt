/*
 * Shows one main order, keyed by mainOrderSn, with a paged list of recommended goods below it.
 * initData asks OrderViewModel for the order. Its observer fills in the address, the price and
 * discount rows, the flattened goods list and the buttons for the order's status, then asks for a
 * recommendation page. Cancel, delete and address changes go through the view model, then re-run
 * initData or finish, and post on "order_status_update_event" so other screens can refresh. mPage
 * and mIsRefresh are shared by pull-to-refresh, load-more and the likeLiveData observer, and
 * decide whether a page replaces the recommendation list or is added to it.
 */
package com.bradafen.user.activity

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DateUtil
import com.bradafen.common.adapter.CommonRecommendAdapter
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.RecommendReqEnum
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.CountDownUtil
import com.bradafen.common.utils.OrderStatusEnum
import com.bradafen.common.widget.CommonGoodsItemDecoration
import com.bradafen.user.R
import com.bradafen.user.adapter.OrderDetailAdapter
import com.bradafen.user.databinding.UserActivityOrderDetialBinding
import com.bradafen.user.dialog.CancelReasonDialog
import com.bradafen.user.dialog.UserServiceChargeDialog
import com.bradafen.user.model.IOrderDetailType
import com.bradafen.user.model.OrderDetailBean
import com.bradafen.user.model.OrderDetailRes
import com.bradafen.user.model.OrderShopRemarksModel
import com.bradafen.user.model.OrderSubRes
import com.bradafen.user.viewmodel.OrderViewModel
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ARouter opens this screen by this path. The companion start launches it with a plain Intent that
 * uses the same "mainOrderSn" extra key.
 */
@Route(path = "/user/main_order")
class MainOrderDetailActivity : BaseActivity() {

    /**
     * Inflated first in onCreate; every other method reads it, so none may run before onCreate.
     */
    private lateinit var mBinding : UserActivityOrderDetialBinding

    /**
     * Holds the mixed rows built by getOrderDetailData: sub-order headers, goods and remark rows.
     */
    var orderGoodsAdapter : OrderDetailAdapter ? = null
    /**
     * Set only when the order has a positive pay countdown, and cancelled in onDestroy so no tick
     * reaches views after destruction.
     */
    private var mCountDownUtil : CountDownUtil ? = null

    /**
     * Formats a length of time in milliseconds as minutes:seconds. initView sets the zone to UTC
     * so the device's offset does not shift it, e.g. 125000 ms gives "02:05".
     */
    private var mFormatter: SimpleDateFormat? = SimpleDateFormat("mm:ss")

    var mAdapter : CommonRecommendAdapter? = null
    /**
     * Page of recommendations to ask for next; reset to 1 on refresh and raised by one on
     * load-more.
     */
    private var mPage = 1
    /**
     * Tells the likeLiveData observer whether the next page replaces the list (true) or is added
     * to its end (false).
     */
    private var mIsRefresh = true

    val orderViewModel: OrderViewModel by viewModel()

    /**
     * ARouter.inject fills this, then onCreate overwrites it from the intent extra. All order
     * calls use it.
     */
    @JvmField
    @Autowired
    var mainOrderSn : String = ""

    /**
     * Latest order from initData. The service-charge tip, goods taps and the cancel-reason dialog
     * read it, so before the first load they do nothing or use defaults.
     */
    var mOrderDetailBean : OrderDetailBean ? = null
    /**
     * Built once, after the cancel reasons first load, and shown again on later cancels.
     */
    internal var mCancelReasonDialog: CancelReasonDialog? = null
    private var mServiceChargeDialog : UserServiceChargeDialog ? = null

    companion object {
        /**
         * Puts the order number under the same extra key that onCreate reads back.
         */
        fun start(context: Context, mainOrderSn: String) {
            val v = Intent(context, MainOrderDetailActivity::class.java)
            v.putExtra("mainOrderSn",mainOrderSn)
            context.startActivity(v)
        }
    }

    /**
     * Sets up CountDownUtil.countDownTimer with the length, tick interval and callbacks but does
     * not start it; initData calls start right after.
     */
    private fun countDown(millisInFuture: Long, countDownInterval: Long) {
        mCountDownUtil = CountDownUtil.countDownTimer
            .setMillisInFuture(millisInFuture)
            .setCountDownInterval(countDownInterval)
            .setTickDelegate(object : CountDownUtil.TickDelegate{
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // millisUntilFinished is a length of time, so it is formatted with the UTC
                    // formatter to show mm:ss.
                    val  time = mFormatter?.format(millisUntilFinished)
                    mBinding.tvOrderCloseTime.text = "支付剩余${time}"
                }

            })
            .setFinishDelegate(object : CountDownUtil.FinishDelegate{
                // When payment time runs out, reloads page 1 of the order and recommendations and
                // posts status 1 so list screens refresh.
                override fun onFinish() {
                    mPage = 1
                    mIsRefresh = true
                    initData()
                    EventBus.with<Int>("order_status_update_event").postStickyData(1)
                }

            })
    }

    /**
     * Flattens sub-orders into one row list: each sub-order's header, then its goods, then a
     * remarks row. E.g. sub-orders with 2 and 1 goods give header, goods, goods, remarks, header,
     * goods, remarks: 7 rows. A null list gives no rows.
     */
    private fun getOrderDetailData(list: List<OrderSubRes>?): java.util.ArrayList<IOrderDetailType> {
        val dataList = arrayListOf<IOrderDetailType>()
        list?.forEach {
            dataList.add(it)
            // Each goods row takes its sub-order's goodsSpuType; it takes the recharge mobile only
            // when that type is not 1.
            it.orderDetailResList?.forEach { data ->
                data.goodsSpuType = it.goodsSpuType
                if(data.goodsSpuType!=1) {
                    data.rechargeMobile = it.rechargeMobile
                }
                dataList.add(data)
            }
            // The remarks row is always added, with "" when the sub-order has no remark.
            dataList.add(OrderShopRemarksModel(it.merchantId, it.remark?:""))
        }
        return dataList
    }

    /**
     * The result comes back on likeLiveData, which initListener observes; this call only starts
     * the request.
     */
    private fun getRecommendList(){
        orderViewModel.getLikeList(RecommendReqEnum.ORDER_DETAIL.code,mPage)
    }

    @SuppressLint("SetTextI18n")
    internal fun initData(){
        orderViewModel.orderDerailPage(mainOrderSn).observe(this,{
            showContent()
            mOrderDetailBean = it

            // The service-charge row shows only when the amount exists and parses to more than
            // zero; otherwise its text is cleared too.
            if(mOrderDetailBean?.singleCardServiceAmount!=null&& mOrderDetailBean?.singleCardServiceAmount!!.toDouble() >0.00) {
                mBinding.rlServiceCharge.visibility = View.VISIBLE
                mBinding.tvServiceCharge.text = "+¥"+mOrderDetailBean?.singleCardServiceAmount
            }else{
                mBinding.rlServiceCharge.visibility = View.GONE
                mBinding.tvServiceCharge.text = ""
            }

            // orderPayCountdown is in milliseconds and is counted down in 1000 ms ticks; zero or
            // null starts no timer.
            if ((it.orderPayCountdown?:0)>0) {
                countDown(it.orderPayCountdown ?: 0,1000)
                mCountDownUtil?.start()
            }
            mBinding.tvFlag.visibility = if(it?.memberAddressRes?.ifDefault==1)View.VISIBLE else View.GONE
            if(TextUtils.isEmpty(it?.memberAddressRes?.label)){
                mBinding.tvLabel.visibility = View.GONE
            } else {
                mBinding.tvLabel.visibility = View.VISIBLE
                mBinding.tvLabel.text = it?.memberAddressRes?.label
            }
            // Joins the four address levels with no separator and skips null levels.
            val adressBuffer = StringBuffer()
            it?.memberAddressRes?.firstName?.let { it1 -> adressBuffer.append(it1) }
            it?.memberAddressRes?.secondName?.let { it1 -> adressBuffer.append(it1) }
            it?.memberAddressRes?.thirdName?.let { it1 -> adressBuffer.append(it1) }
            it?.memberAddressRes?.fourthName?.let { it1 -> adressBuffer.append(it1) }

            // Each discount row (points, single card, coupon) shows only for an amount above zero
            // and is shown as a minus.
            if(it.useIntegral!=null&&it.useIntegral!! >0.00){
                mBinding.rlIntegralDiscount.visibility = View.VISIBLE
                mBinding.tvIntegral.text = "-¥"+AmountUtils.getAmountValue(it.useIntegral)
            }else{
                mBinding.rlIntegralDiscount.visibility = View.GONE
            }

            if(it.useSingleCardAmount!=null&&it.useSingleCardAmount!! >0.00){
                mBinding.rlSingleCardDiscount.visibility = View.VISIBLE
                mBinding.tvSingleCardDiscount.text = "-¥"+AmountUtils.getAmountValue(it.useSingleCardAmount)
            }else{
                mBinding.rlSingleCardDiscount.visibility = View.GONE
            }

            if(it.couponAmount!=null&&it.couponAmount!! >0.00){
                mBinding.rlCouponDiscount.visibility = View.VISIBLE
                mBinding.tvCouponDiscount.text = "-¥"+AmountUtils.getAmountValue(it.couponAmount)
            }else{
                mBinding.rlCouponDiscount.visibility = View.GONE
            }
            mBinding.tvAdress.text = adressBuffer.toString()
            mBinding.tvDetailAddress.text = it?.memberAddressRes?.detail
            val stringBuffer = StringBuilder()
            mBinding.tvNamePhone.text = stringBuffer.append(it?.memberAddressRes?.contacts).append("  ").append(it?.memberAddressRes?.contactMobile).toString()
            mBinding.tvOrderStatusTitle.text = it.orderStatusStr

            // An unpaid order whose payment time has run out is cancelled
            if(it.orderStatus==OrderStatusEnum.ORDER_NONPAYMENT.code && (it.orderPayCountdown==null||it.orderPayCountdown!! <= 0L)){
                // After the automatic cancel, posts status 1 and reloads, so the page shows the
                // new status.
                orderViewModel.orderCancel(mainOrderSn).observe(this,{
                    EventBus.with<Int>("order_status_update_event").postStickyData(1)
                    initData()
                })
            }

            // The flattened rows replace the goods adapter's whole content on each load.
            val orderList = getOrderDetailData(it.orderSubResList)
            orderGoodsAdapter?.setNewInstance(orderList)

            mBinding.tvTotalPrice.text = "¥"+AmountUtils.getAmountValue(it.goodsPrice)
            mBinding.tvDeliveryPrice.text = "+¥"+AmountUtils.getAmountValue(it.deliveryPrice)

            mBinding.tvOrderNumValue.text = it.mainOrderSn
            mBinding.tvCreatTimeValue.text = DateUtil.getDateAndTimeSS(it.orderTime)
            mBinding.tvRealPrice.text = "¥"+AmountUtils.getAmountValue(it.reservePrice)

            // Only the unpaid and timed-out-cancelled statuses set the buttons here; any other
            // status keeps the visibilities from the layout or an earlier load.
            when{
                it.orderStatus==OrderStatusEnum.ORDER_NONPAYMENT.code->{
                    mBinding.tvOrderDelete.visibility = View.GONE
                    mBinding.tvOrderCancel.visibility = View.VISIBLE
                    mBinding.tvToPayment.visibility = View.VISIBLE
                    // The close-time label is shown only while a countdown is running, i.e. not
                    // null and not zero.
                    mBinding.tvOrderCloseTime.visibility = if(it.orderPayCountdown==null||it.orderPayCountdown==0L) View.GONE else View.VISIBLE
                    mBinding.tvModifyAddress.visibility = if(mOrderDetailBean?.memberAddressRes==null) View.GONE else View.GONE
                    mBinding.tvModifyAddressButtom.visibility = if(mOrderDetailBean?.memberAddressRes==null) View.GONE else View.GONE
                    mBinding.tvOrderStatusTitle.setTextColor(resources.getColor(R.color.common_color_light))
                    // Unpaid orders show the address block only when the order has an address.
                    mBinding.rlAddressInfo.visibility = if(mOrderDetailBean?.memberAddressRes==null) View.GONE else View.VISIBLE
                    mBinding.ivOrderStatusImg.setImageResource(R.mipmap.user_icon_nopay_light)
                }
                // A timed-out order can only be deleted; the pay, cancel and address controls are
                // hidden.
                it.orderStatus==OrderStatusEnum.ORDER_OVERTIME_CANCEL.code->{
                    mBinding.tvOrderDelete.visibility = View.VISIBLE
                    mBinding.tvOrderCancel.visibility = View.GONE
                    mBinding.tvToPayment.visibility = View.GONE
                    mBinding.tvOrderCloseTime.visibility = View.GONE
                    mBinding.tvModifyAddressButtom.visibility = View.GONE
                    mBinding.tvOrderStatusTitle.setTextColor(resources.getColor(R.color.common_text_black))
                    mBinding.ivOrderStatusImg.setImageResource(R.mipmap.user_icon_order_cancel)
                    mBinding.rlAddressInfo.visibility = View.GONE
                }
            }
        })
        getRecommendList()
    }

    /**
     * Called once from onCreate after initView, so both adapters already exist when the observers
     * here deliver data.
     */
    private fun initListener(){
        mBinding.ivBack.setOnClickListener(View.OnClickListener {
            finish()
        })

        // Cancelling takes two steps: this confirm dialog, then the reason dialog, which sends the
        // cancel request.
        mBinding.tvOrderCancel.click{
            ConfirmOrCancelDialog.Build(this)
                .setTip("是否确认取消订单")
                .setLeft("我再想想")
                .setRight("取消订单")
                .setRightOnClickListener {
                    showRefundReasonDialog()
                }
                .createDialog().show()
        }

        // Does nothing until the first order has loaded.
        mBinding.ivServiceChargeTip.click{
            mOrderDetailBean?.let {
                showServiceChargeDialog(it.singleCardServiceAmountContents, it.singleCardServiceAmountTip)
            }
        }

        // On success, posts status 2 instead of 1 and closes the screen, since the order is gone.
        mBinding.tvOrderDelete.click{
            ConfirmOrCancelDialog.Build(this)
                .setTip("删除订单")
                .setRightOnClickListener {
                    this.orderViewModel.orderDelete(this.mainOrderSn,1).observe(this@MainOrderDetailActivity,{
                        showToast("删除成功")
                        EventBus.with<Int>("order_status_update_event").postStickyData(2)
                        finish()
                    })
                }
                .createDialog().show()
        }

        mBinding.tvToPayment.click{
            RouterActivityStart.startPaymentActivity(mainOrderSn)
        }

        mBinding.tvOrderNumCopy.click{
            setClio(mainOrderSn)
        }

        // Both address buttons open the address manager with mode 1; the chosen address comes back
        // through "order_address_update_event".
        mBinding.tvModifyAddressButtom.click {
            RouterActivityStart.startAddressManagerActivity(1)
        }

        mBinding.tvModifyAddress.click {
            RouterActivityStart.startAddressManagerActivity(1)
        }

        // Sends the chosen address id, as a Long, to update this order, then reloads on success.
        // An address without an id is ignored.
        EventBus.with<AddressBean>("order_address_update_event").observe(this,{
            it.id?.let {
                orderViewModel.orderUpdateReceiveAddress(it.toLong(),mainOrderSn)
                    .observe(this@MainOrderDetailActivity,{
                        showToast("修改成功")
                        initData()
                    })
            }
        })

        // Any "order_success_event" closes this screen.
        EventBus.with<String>("order_success_event").observe(this,{
            finish()
        })

        // Pull-to-refresh reloads the order and recommendation page 1.
        mBinding.refreshlayout.setOnRefreshListener{
            mPage = 1
            mIsRefresh = true
            initData()
        }
        // Load-more fetches only the next recommendation page; the order is not reloaded.
        mBinding.refreshlayout.setOnLoadMoreListener{
            mIsRefresh = false
            mPage += 1
            getRecommendList()
        }

        // An empty page turns off further load-more. On refresh it replaces the list, shows the
        // header only when there are items and loads its background image with Coil. Otherwise it
        // ends load-more and adds the items.
        orderViewModel.likeLiveData.observe(this,{
            mBinding.refreshlayout.setNoMoreData(it?.pageResult?.items.isNullOrEmpty())
            if(mIsRefresh){
                mBinding.llRecommendTip.root.visibility = if(it?.pageResult?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
                if(!it?.component?.background?.image.isNullOrEmpty()){
                    with(mBinding.llRecommendTip.ivRecommendTitle) {
                        Coil.imageLoader(this.context).enqueue(
                            ImageRequest.Builder(this.context)
                                .data(it?.component?.background?.image)
                                .target(this)
                                .build()
                        )
                    }
                }
                mBinding.refreshlayout.finishRefresh()
                mAdapter?.setNewInstance(it?.pageResult?.items)
            }else{
                mBinding.refreshlayout.finishLoadMore()
                it?.pageResult?.items?.let {it1 -> mAdapter?.addData(it1)}
            }
        })
        // Any view-model error is handed to the base class's showError.
        orderViewModel.errorLiveData.observe(this, {
            showError(it)
        })
    }

    private fun initRecyclerOrderGoodsView(){
        val mLayoutManager = LinearLayoutManager(this)
        mBinding.recyclerviewOrderGoods.layoutManager = mLayoutManager

        orderGoodsAdapter = OrderDetailAdapter()
        // Only goods rows respond to taps, and only when the whole order's goodsSpuType is 1.
        // Those taps open the goods detail and log a click event.
        orderGoodsAdapter?.setOnItemClickListener { adapter, view, position ->
            val type = orderGoodsAdapter?.data?.get(position)
            if(type is OrderDetailRes){
                if(mOrderDetailBean?.goodsSpuType == 1){
                    RouterActivityStart.startGoodsDetailActivity(type.spuId)
                    AnalyseUtil.goodsClick("订单详情", type.spuId, type.spuName ?: "")
                }
            }
        }
        mBinding.recyclerviewOrderGoods.adapter = orderGoodsAdapter
    }

    private fun initRecyclerRecommendGoodsView(){
        // Recommendations are laid out in two columns with 16f item spacing.
        mBinding.recyclerviewRecommed.layoutManager = GridLayoutManager(this,2)
        mBinding.recyclerviewRecommed.addItemDecoration(CommonGoodsItemDecoration(16f))
        mAdapter = CommonRecommendAdapter()
        mBinding.recyclerviewRecommed.adapter = mAdapter
    }
    /**
     * The UTC zone must be set before the first tick. The loading state stays over the scroll view
     * until the order observer calls showContent.
     */
    private fun initView(){
        mFormatter?.timeZone = TimeZone.getTimeZone("GMT+00:00")
        initRecyclerOrderGoodsView()
        initRecyclerRecommendGoodsView()
        setLoadSir(mBinding.nestscrollview)
        showLoading()
    }

    /**
     * The binding must exist before setContentView. mainOrderSn is read from the intent before
     * initData, which needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityOrderDetialBinding.inflate(layoutInflater)
        ARouter.getInstance().inject(this)
        setContentView(mBinding.root)

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(mBinding.viewStatusBar)
            .init()

        // toString turns a missing extra into the text "null" rather than null, so mainOrderSn
        // stays non-null.
        mainOrderSn = intent.getStringExtra("mainOrderSn").toString()

        initView()
        initListener()
        initData()
    }

    /**
     * Stops the countdown before teardown so its callbacks no longer run initData or write to
     * views.
     */
    override fun onDestroy() {
        mCountDownUtil?.cancel()
        super.onDestroy()
    }


    /**
     * Retry after an error: shows loading again and reloads the order and recommendation page 1.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        mPage = 1
        mIsRefresh = true
        initData()
    }
    /**
     * Puts the text on the clipboard as plain text, then confirms with a toast.
     */
    fun setClio(conent : String) {
        val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.text = conent
        showToast("复制成功")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reasons are fetched only on the first cancel. The callback cancels with the chosen reason
     * and the add-back-to-cart flag, then reloads and posts status 1. The dialog falls back to spu
     * type 1 when the order is unknown.
     */
    internal fun showRefundReasonDialog() {

        if(mCancelReasonDialog!=null){
            mCancelReasonDialog?.show()
        }else{
            orderViewModel.cancelReasonList(mainOrderSn).observe(this,{
                mCancelReasonDialog = CancelReasonDialog(this, it) { reasonId, reinsertCartFlag ->
                  orderViewModel.orderCancel(mainOrderSn, reasonId, reinsertCartFlag).observe(this) {
                    mPage = 1
                    mIsRefresh = true
                    initData()
                    EventBus.with<Int>("order_status_update_event").postStickyData(1)
                  }
                }
                mCancelReasonDialog?.show()
                mCancelReasonDialog?.updateGoodsSpuType(mOrderDetailBean?.goodsSpuType?:1)
            })
        }
    }

    /**
     * Built once from the first contents and amount passed in; later calls show that same dialog
     * even if the order changed.
     */
    private fun showServiceChargeDialog(contents : List<String> ? ,  amount : String? ){
        if(mServiceChargeDialog == null){
            mServiceChargeDialog = UserServiceChargeDialog(this,contents,amount)
        }
        mServiceChargeDialog?.show()
    }


}
