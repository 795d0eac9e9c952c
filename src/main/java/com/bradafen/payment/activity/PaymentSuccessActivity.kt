/*
 * Shows a payment-success screen with two exit buttons and a paged two-column recommendation grid.
 * onCreate reads orderNo from the launch extras and ties the view model's loading flag to a
 * dialog. It then calls initView, which wires the buttons and the refresh layout, requests the
 * first page and attaches the result observers. mPage and mIsRefresh are written by the refresh
 * and load-more listeners and read by the likeLiveData observer to decide whether to replace or
 * append items.
 */
package com.bradafen.payment.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.adapter.CommonRecommendAdapter
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.RecommendReqEnum
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.OrderStatusEnum
import com.bradafen.common.widget.CommonGoodsItemDecoration
import com.bradafen.payment.databinding.PaymentPaysuccessBinding
import com.bradafen.payment.viewmodel.PaymentViewModel
import com.bradafen.ui.title.OnTitleBarListener
import kotlin.jvm.JvmField
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/pay/paySuccess")
class PaymentSuccessActivity : BaseActivity(), OnTitleBarListener{

    private val mViewModel by viewModel<PaymentViewModel>()
    private lateinit var mBinding : PaymentPaysuccessBinding

    /**
     * Number of the last requested recommendation page. It starts at 1, refresh resets it,
     * load-more increments it, and a failed load-more steps it back.
     */
    private var mPage = 1
    /**
     * True when the next likeLiveData result should replace the list (first load or
     * pull-to-refresh), false when it should be appended.
     */
    private var mIsRefresh = true
    /**
     * onCreate overwrites this from the "orderNo" extra, so it stays "" when the extra is missing.
     */
    @Autowired
    @JvmField
    var orderNo = ""

    companion object {
        /**
         * Copies every entry of bundle into the intent, so callers must put "orderNo" there for
         * the order button's return-URL lookup.
         */
        fun startPaymentSuccessActivity(context: Context, bundle: Bundle){
            val intent = Intent(context, PaymentSuccessActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private var mAdapter: CommonRecommendAdapter? = null

    /**
     * Keeps the last return-URL stream so a repeated tap can detach its observer before
     * subscribing to a new one.
     */
    private var mReturnUrlLiveData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PaymentPaysuccessBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarView(mBinding.viewLoginStatusBar).init()
        orderNo = intent.extras?.getString("orderNo") ?: ""

        mViewModel.loadingLiveData.observe(this){
            if(it){
                showLoadingDialog()
            }else{
                dismissLoadingDialog()
            }
        }

        initView()
    }

    /**
     * Asks for page mPage of the pay-success list; the reply arrives through likeLiveData, not as
     * a return value.
     */
    private fun getRecommendList() {
        mViewModel.getLikeList(RecommendReqEnum.PAY_SUCCESS.code,mPage)
    }

    private fun initRecommendGoods() {
        // getReturnUrl posts here too, so only a running load-more is ended and stepped back.
        mViewModel.errorLiveData.observe(this) {
            if (mBinding.paymentSuccessRefreshlayout.isLoading) {
                mPage--
                mBinding.paymentSuccessRefreshlayout.finishLoadMore()
            }
        }
        // Trace: the first load (mPage=1, mIsRefresh=true) replaces the adapter data; a load-more
        // (mPage=2, mIsRefresh=false) closes the spinner and appends.
        mViewModel.likeLiveData.observe(this) {
            mBinding.paymentSuccessRefreshlayout.finishRefresh()
            // A null or empty page marks the end, disabling load-more until the next refresh.
            mBinding.paymentSuccessRefreshlayout.setNoMoreData(it?.pageResult?.items.isNullOrEmpty())
            // Page 1 comes from the first load or a refresh, which finishRefresh already closes;
            // later pages close the load-more spinner.
            if (mPage > 1) {
                mBinding.paymentSuccessRefreshlayout.finishLoadMore()
            }
            if (mIsRefresh) {
                // The recommendation header shows only when the first page has items.
                mBinding.layoutCommenTitle.root.isVisible = !it?.pageResult?.items.isNullOrEmpty()
                it?.component?.background?.image?.let {img->
                    if(img.isNotEmpty()){
                        mBinding.layoutCommenTitle.ivRecommendTitle.load(img)
                    }
                }
                mAdapter?.setNewInstance(it?.pageResult?.items)
            } else {
                // A null page adds nothing.
                it?.pageResult?.items?.let { bean -> mAdapter?.addData(bean) }
            }
        }
    }

    private fun initView(){
        mBinding.paymentSuccessOrderTv.text = "查看订单"
        mBinding.paymentSuccessActiveTv.text = "返回首页"
        // Template type 2 changes the headline to 提兑成功; any other value shows 支付成功.
        if(VoucherHelper.getVoucherTemplateType() == 2){
            mBinding.paymentSuccessTv.text = "提兑成功"
        }else{
            mBinding.paymentSuccessTv.text = "支付成功"
        }
        mBinding.paymentTitleBar.setOnTitleBarListener(this)

        val mLayoutManager = GridLayoutManager(this@PaymentSuccessActivity, 2)
        mBinding.paymentSuccessRecycleview.layoutManager = mLayoutManager
        mBinding.paymentSuccessRecycleview.addItemDecoration(CommonGoodsItemDecoration(16f))
        mAdapter = CommonRecommendAdapter()
        mBinding.paymentSuccessRecycleview.adapter = mAdapter

        mBinding.paymentSuccessOrderTv.setOnClickListener {
            // Without this, an earlier tap's stream would keep its observer and could navigate and
            // finish a second time.
            mReturnUrlLiveData?.removeObservers(this)
            val returnUrlLiveData = mViewModel.getReturnUrl(orderNo)
            mReturnUrlLiveData = returnUrlLiveData
            returnUrlLiveData.observe(this){
                // A null or empty URL falls back to the full order list; otherwise the URL opens
                // in a web page. Either way the screen closes.
                if(it.isNullOrEmpty()){
                    RouterActivityStart.startOrderActivity(OrderStatusEnum.ORDER_ALL.code)
                } else{
                    RouterActivityStart.startWebActivity(it)
                }
                finish()
            }
        }

        mBinding.paymentSuccessActiveTv.setOnClickListener {
            RouterActivityStart.startMainActivity()
            finish()
        }

        // Refresh goes back to page 1 in replace mode.
        mBinding.paymentSuccessRefreshlayout.setOnRefreshListener {
            mIsRefresh = true
            mPage = 1
            getRecommendList()
        }
        mBinding.paymentSuccessRefreshlayout.setOnLoadMoreListener {
            mIsRefresh = false
            // The page advances before the request; the error observer steps it back if the
            // request fails.
            mPage += 1
            getRecommendList()
        }
        // The first page is requested before initRecommendGoods attaches the result observers.
        getRecommendList()
        initRecommendGoods()
    }

    override fun onLeftClick(view: View) {
        finish()
    }
}
