/*
 * Shows a paged list of gift vouchers for the template held by VoucherHelper, with an order-count
 * header, inside a pull-to-refresh layout. onCreateView inflates the binding and looks up the
 * order view, initView wires the adapter, listeners and bus observers, and lazyLoadData fetches
 * the counts and the current page. currentPage is the shared state. Refresh, reload, login and
 * bind-success events reset it to 1 before calling loadData, and load-more increments it. loadData
 * then reads it to decide whether to replace or append the adapter data.
 */
package com.bradafen.user.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.dialog.CommonSmsCodeDialog
import com.bradafen.common.dialog.CommonVoucherBindDialog
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.BindVoucher
import com.bradafen.common.model.IGiftVoucherType
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.model.UnBindVoucher
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.SpaceStrUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import com.bradafen.user.adapter.GiftVoucherAdapter
import com.bradafen.user.databinding.UserFragmentVoucherRegionListBinding
import com.bradafen.user.model.requset.AddSingleCardReqBean
import com.bradafen.user.viewmodel.OrderViewModel
import com.bradafen.user.viewmodel.SingleCardViewModel
import com.bradafen.user.widget.AllOrderView
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/Voucher/Region/List")
class VoucherRegionFragment : LazyFragment() {
    private lateinit var mBinding: UserFragmentVoucherRegionListBinding
    internal val mViewModel: SingleCardViewModel by viewModel()
    private val mOrderViewModel: OrderViewModel by viewModel()
    /**
     * A 1-based page number sent to getVoucherList. loadData reads it again when the response
     * arrives, so it must still hold the requested page at that point.
     */
    private var currentPage = 1

    private var mCommonSmsCodeDialog: CommonSmsCodeDialog? = null
    private lateinit var allOrderView: AllOrderView

    /**
     * Passed to getVoucherList as the status filter; null falls back to 1.
     */
    var status: Int? = 1
    private lateinit var mAdapter: GiftVoucherAdapter
    private fun initBus() {
        // Observed with the fragment as owner, unlike the view-owned observers below. It is posted
        // as sticky data after a successful bind, and any payload resets to page 1 and reloads.
        EventBus.with<String>("add_single_card_success")
            .observe(this) {
                currentPage = 1
                loadData()
            }

        EventBus.with<Int>("order_status_update_event").observe(viewLifecycleOwner) {
            updateOrderCount()
        }

        EventBus.with<String>("order_success_event").observe(viewLifecycleOwner) {
            updateOrderCount()
        }

        // The event is ignored unless UserManager reports a logged-in user.
        EventBus.with<Int>("login_event").observe(viewLifecycleOwner) {
            if (UserManager.isLogin()) {
                updateOrderCount()
                currentPage = 1
                loadData()
            }
        }
    }

    private fun initListener() {
        mBinding.voucherRegionKefu.click {
            RouterActivityStart.startCustomerService()
        }

        mBinding.cardbagSmartrefreshlayout.setOnRefreshListener {
            currentPage = 1
            updateOrderCount()
            loadData()
        }

        // The page is incremented before loading, so loadData takes the append branch for every
        // page after the first.
        mBinding.cardbagSmartrefreshlayout.setOnLoadMoreListener {
            currentPage++
            loadData()
        }

        // The view model's loading flag shows or dismisses the shared loading dialog.
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
    }

    private fun loadData() {
        // Each call creates and observes a new LiveData, so every page request gets its own
        // observer on the fragment.
        mViewModel.getVoucherList(currentPage,status?:1, VoucherHelper.getVoucherTemplateId())
            .observe(this) {
                // A null or empty page stops further load-more; the next non-empty page turns it
                // back on.
                if (it.items.isNullOrEmpty()) {
                    mBinding.cardbagSmartrefreshlayout.setNoMoreData(true)
                } else {
                    mBinding.cardbagSmartrefreshlayout.setNoMoreData(false)
                }

                val giftVoucherList = mutableListOf<IGiftVoucherType>()
                if (!it.items.isNullOrEmpty()) {
                    it.items?.forEach { bean ->
                        bean?.let {
                            // Null entries are skipped and the rest are all wrapped as
                            // BindVoucher; for example, items [a, null, b] yield two list entries.
                            giftVoucherList.add(BindVoucher(bean))
                        }
                    }
                }

                // Page 1 always replaces the list; an empty first page clears the earlier items.
                if (currentPage == 1) {
                    mBinding.cardbagSmartrefreshlayout.finishRefresh()
                    mAdapter.setNewInstance(giftVoucherList)
                } else {
                    mAdapter.addData(giftVoucherList)
                    mBinding.cardbagSmartrefreshlayout.finishLoadMore()
                }

            }

    }

    /**
     * 绑定卡号弹窗
     */
    private fun showBindCardTipDialog(bean: SingleCardBean) {
        CommonVoucherBindDialog(bean, requireActivity()) {
            // Only the card number is sent. On a result, a sticky bind-success event is posted,
            // which reloads page 1 here, and the success screen opens with the response.
            mViewModel.singleCardBindCard(AddSingleCardReqBean(bean.cardNo))
                .observe(this@VoucherRegionFragment) {
                    EventBus.with<String>("add_single_card_success").postStickyData("")
                    RouterActivityStart.startBindSuccessActivity(it)
                    showToast("添加成功")
                }
        }.show()
    }

    //短信验证码弹窗
    private fun showIntegralSmsCodeDialog() {
        // The dialog is kept in a field so the callbacks and the dismiss listener reach the same
        // instance; each call replaces the previous reference.
        mCommonSmsCodeDialog = CommonSmsCodeDialog(
            requireActivity(),
            object : CommonSmsCodeDialog.CallBack {
                override fun confirm(smsCode: String) {
                    mCommonSmsCodeDialog?.dismiss()
                }

                override fun sendSmsCode() {

                }

            })
        // Dismissing cancels the countdown started below.
        mCommonSmsCodeDialog?.setOnDismissListener {
            mCommonSmsCodeDialog?.getSmsTextView()?.cancelCountTown()
        }
        // The mobile number is masked by hideMobilePhone4 and becomes empty when there is no user
        // info or mobile number.
        val mobile =
            UserManager.sUserInfo?.mobile?.let {
                SpaceStrUtils.hideMobilePhone4(it)
            } ?: ""
        val hintTip = "为了保障您的账户安全，查看密码需要短信验证，验证码已发送至 " + mobile
        mCommonSmsCodeDialog?.setTitle("安全验证")
        mCommonSmsCodeDialog?.setHintTip(hintTip)
        mCommonSmsCodeDialog?.getSmsTextView()?.startCountDown()
        mCommonSmsCodeDialog?.show()
    }



    /**
     * Counts are fetched only when logged in; otherwise allOrderView keeps whatever data it last
     * had.
     */
    private fun updateOrderCount() {
        if (UserManager.isLogin()) {
            mOrderViewModel.orderCount(VoucherHelper.getVoucherTemplateId())
                .observe(viewLifecycleOwner) {
                    allOrderView.setData(it)
                }
        }
    }
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        // The layout's own title stays when the stored template name is null or empty.
        if (!TextUtils.isEmpty(VoucherHelper.getVoucherTemplateName())) {
            mBinding.voucherRegionTitle.text = VoucherHelper.getVoucherTemplateName()
        }

        allOrderView.setSubTitle("我的订单")

        val linearLayoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.layoutManager = linearLayoutManager
        mAdapter = GiftVoucherAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val itemData = mAdapter.data[position]
            // Any item that is not a BindVoucher is cast to UnBindVoucher to read its signcard.
            val signCard = if (itemData is BindVoucher) itemData.signcard else (itemData as UnBindVoucher).signcard
            RouterActivityStart.startVoucherDetailActivity(signCard)
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.voucher_can_use_bind_tv -> {
                    val itemData = mAdapter.data[position] as BindVoucher

                    // The template name is stored before navigating, and nothing opens when
                    // goodsChannelId is null.
                    VoucherHelper.saveVoucherTemplateName(itemData.signcard.voucherTypeName)
                    itemData.signcard.goodsChannelId?.let {
                        RouterActivityStart.startVoucherTopicActivity(it, openTab = "home")
                    }
                }
                R.id.tv_give_card -> {
                    showIntegralSmsCodeDialog()
                }
                R.id.tv_bind_card -> {
                    val signcard = (mAdapter.data[position] as UnBindVoucher).signcard
                    showBindCardTipDialog(signcard)
                }
            }
        }
        mBinding.recyclerView.adapter = mAdapter

        // These run after mAdapter is assigned, because the bus and refresh callbacks call
        // loadData, which touches the lateinit adapter.
        initListener()
        initBus()
    }

    /**
     * Loads the order counts, then whatever page currentPage holds.
     */
    override fun lazyLoadData() {
        updateOrderCount()
        loadData()
    }

    override fun getPageName(): String = PAGE_NAME
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = UserFragmentVoucherRegionListBinding.inflate(layoutInflater, container, false)
        // Looked up here so the lateinit view exists before initView and updateOrderCount use it.
        allOrderView = mBinding.cardbagSmartrefreshlayout.findViewById(R.id.all_order_view)
        return mBinding.root
    }

    override fun onReloadData() {
        super.onReloadData()

        // A reload always starts over from page 1 and replaces the list.
        currentPage = 1
        updateOrderCount()
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the binding's status-bar spacer view through ImmersionBar.
        ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
    }
    companion object {
        /**
         * Returned by getPageName.
         */
        const val PAGE_NAME = "专区-我的提货券"
    }

}
