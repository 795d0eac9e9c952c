/*
 * Shows the user's pickup vouchers for one status as a paged list, fed by SingleCardViewModel into
 * a refresh list with custom loading, empty and error views. initView reads the status, builds the
 * adapter and its click handling, sets up the list, and then registers the view-model and bus
 * observers. lazyLoadData then starts the first fetch, but only for a logged-in user. currentPage
 * and status are shared by loadData, the refresh and load-more callbacks and the bus handlers.
 * Loading page 1 replaces the list, and any higher page appends to it.
 */
package com.bradafen.user.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.dialog.CommonSmsCodeDialog
import com.bradafen.common.dialog.CommonVoucherBindDialog
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.BindVoucher
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.model.UnBindVoucher
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.SpaceStrUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.adapter.GiftVoucherAdapter
import com.bradafen.user.databinding.UserFragmentMysingleCardListBinding
import com.bradafen.user.databinding.UserLayoutEmptyBinding
import com.bradafen.user.databinding.UserLayoutVoucherErrorBinding
import com.bradafen.user.databinding.UserVoucherEmptyBinding
import com.bradafen.user.model.requset.AddSingleCardReqBean
import com.bradafen.user.viewmodel.SingleCardViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/Voucher/List")
class SingleCardFragment : LazyFragment() {
    /**
     * One-based page index; loadData passes currentPage == 1 to setDataList as the
     * replace-instead-of-append flag.
     */
    private var currentPage = 1

    private lateinit var mBinding: UserFragmentMysingleCardListBinding
    private lateinit var mAdapter: GiftVoucherAdapter
    /**
     * Filter sent to getVoucherList: 2 wraps items as UnBindVoucher, and 1 or 4 as BindVoucher.
     * initView overwrites it from arguments, and it becomes null only when there are no arguments;
     * loadData then requests status 1 but maps nothing.
     */
    var status: Int? = 1

    private val mViewModel: SingleCardViewModel by viewModel()

    //安全验证
    private var mCommonSmsCodeDialog: CommonSmsCodeDialog? = null

    companion object {
        const val PAGE_NAME = "我的提货券列表"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = UserFragmentMysingleCardListBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    /**
     * Both observers are tied to the fragment lifecycle. A login event reloads from page 1, or
     * clears the list when the user is logged out. A successful add also reloads from page 1.
     */
    private fun initBus(){
        EventBus.with<Int>("login_event").observe(this) {
            if (UserManager.isLogin()) {
                currentPage = 1
                loadData()
            } else {
                mBinding.refreshList.setDataList(null, true)
            }
        }

        EventBus.with<String>("add_single_card_success").observe(this) {
            currentPage = 1
            loadData()
        }
    }

    /**
     * Called once from initView, so the layout follows status at setup time. Statuses 1 and 2 get
     * the view with add and scan shortcuts. Any other status, such as 4, gets the plain text
     * layout.
     */
    private fun initEmptyView(): View {
        if (status == 2 || status == 1) {
            val emptyBinding = UserVoucherEmptyBinding.inflate(layoutInflater)
            emptyBinding.llAddVoucher.click {
                RouterActivityStart.startAddSingleCardActivity()
            }
            emptyBinding.llScanVoucher.click {
                RouterActivityStart.startScanActivity()
            }
            return emptyBinding.root
        } else {
            val emptyBinding = UserLayoutEmptyBinding.inflate(layoutInflater)
            when (status) {
                2 -> {
                    emptyBinding.tvEmpty.text = "暂无未绑定提货券～"
                }
                1 -> {
                    emptyBinding.tvEmpty.text = "暂无可使用提货券～"
                }
                4 -> {
                    emptyBinding.tvEmpty.text = "暂无不可用提货券～"
                }
            }
            return emptyBinding.root
        }
    }

    /**
     * Retry reloads currentPage as it stands, so a failed load-more asks for the same page again.
     */
    private fun initErrorView(): View {
        val errorBinding = UserLayoutVoucherErrorBinding.inflate(layoutInflater)
        errorBinding.tvRetry.click {
            loadData()
        }
        return errorBinding.root
    }

    private fun initListener() {
        // Loading state follows the fragment lifecycle, while errors follow the view lifecycle and
        // switch the list to its error view.
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            mBinding.refreshList.showError()
        }
    }

    /**
     * Wraps each non-null item for the current status; a null or empty items list still reaches
     * setDataList as an empty list. For example, page 1 with three status-2 items replaces the
     * list with three UnBindVoucher rows, and page 2 appends its rows.
     */
    private fun loadData() {
        mViewModel.getVoucherList(currentPage, status ?: 1).observe(this) {
            val list = ArrayList<Any>()
            if (it.items.isNullOrEmpty().not()) {
                it.items?.forEach { single ->
                    when (status) {
                        2 -> {
                            single?.run {
                                list.add(UnBindVoucher(this))
                            }
                        }
                        1, 4 -> {
                            single?.run {
                                list.add(BindVoucher(this))
                            }
                        }
                    }
                }
            }
            mBinding.refreshList.setDataList(list, currentPage == 1)
        }
    }

    /**
     * On confirm, binds the card by its cardNo. On a response, it posts a sticky
     * add_single_card_success event, which this fragment's own bus observer answers by reloading
     * from page 1. It then opens the success page with the response and shows a toast.
     */
    private fun showBindCardTipDialog(bean: SingleCardBean) {
        CommonVoucherBindDialog(bean, requireActivity()) {
            val req = AddSingleCardReqBean(bean.cardNo)
            mViewModel.singleCardBindCard(req).observe(this) { rsp ->
                EventBus.with<String>("add_single_card_success").postStickyData("")
                RouterActivityStart.startBindSuccessActivity(rsp)
                showToast("添加成功")
            }
        }.show()
    }



    /**
     * The dialog is stored in the field before its callbacks run, because confirm and the dismiss
     * listener reach it through mCommonSmsCodeDialog. Dismissing the dialog cancels the code
     * countdown.
     */
    private fun showIntegralSmsCodeDialog() {
        mCommonSmsCodeDialog =
            CommonSmsCodeDialog(requireActivity(), object : CommonSmsCodeDialog.CallBack {
                override fun confirm(smsCode: String) {
                    mCommonSmsCodeDialog?.dismiss()
                }

                override fun sendSmsCode() {
                }
            }).apply {
                setOnDismissListener {
                    mCommonSmsCodeDialog?.getSmsTextView()?.cancelCountTown()
                }
            }


        // Masked through hideMobilePhone4; this becomes empty when there is no user info or mobile
        // number.
        val phone = UserManager.sUserInfo?.mobile?.let { SpaceStrUtils.hideMobilePhone4(it) } ?: ""
        val hintTip = "为了保障您的账户安全，查看密码需要短信验证，验证码已发送至 $phone"

        mCommonSmsCodeDialog?.setTitle("安全验证")
        mCommonSmsCodeDialog?.setHintTip(hintTip)


        // The countdown starts before the dialog is shown.
        mCommonSmsCodeDialog?.getSmsTextView()?.startCountDown()
        mCommonSmsCodeDialog?.show()

    }

    /**
     * status must be read before the list setup, because initEmptyView chooses its layout from it.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        status = arguments?.getInt("singleCardStatus")
        mAdapter = GiftVoucherAdapter().apply {
            setOnItemClickListener { adapter, view, i ->
                RouterActivityStart.startVoucherDetailActivity(
                    if (mAdapter.data[i] is BindVoucher) {
                        (mAdapter.data[i] as BindVoucher).signcard
                    } else {
                        (mAdapter.data[i] as UnBindVoucher).signcard
                    }
                )
            }
            // The use button stores the voucher's template name, id and type in VoucherHelper. It
            // opens the topic page only when goodsChannelId is non-null.
            setOnItemChildClickListener { adapter, view, i ->
                when (view.id) {
                    com.bradafen.user.R.id.voucher_can_use_bind_tv -> {
                        val signcard = (mAdapter.data[i] as BindVoucher).signcard
                        VoucherHelper.saveVoucherTemplateName(signcard.voucherTypeName)
                        VoucherHelper.saveVoucherTemplateId(signcard.voucherId)
                        VoucherHelper.saveVoucherTemplateType(signcard.voucherType)
                        signcard.goodsChannelId?.let { RouterActivityStart.startVoucherTopicActivity(it) }
                    }
                    com.bradafen.user.R.id.tv_give_card -> {
                        showIntegralSmsCodeDialog()
                    }
                    com.bradafen.user.R.id.tv_bind_card -> { //绑定提货券
                        val item = (mAdapter.data[i] as UnBindVoucher).signcard
                        showBindCardTipDialog(item)
                    }
                }
            }

        }
        // Refresh resets to page 1, and load-more moves to the next page. Both do nothing when the
        // user is logged out.
        mBinding.refreshList.setAdapter(mAdapter)
            .setLoadingLayoutId(com.bradafen.user.R.layout.user_layout_voucher_loading)
            .setEmptyView(initEmptyView())
            .setErrorView(initErrorView())
            .setEnableLoadSir(false)
            .setRefreshFunction {
                if (UserManager.isLogin()) {
                    currentPage = 1
                    loadData()
                }
            }
            .setLoadMoreFunction {
                if (UserManager.isLogin()) {
                    // The page advances before loading, and it stays advanced even if that load
                    // fails.
                    currentPage++
                    loadData()
                }
            }.init()


        // Registered after the list is set up, because the error observer calls showError on it.
        initListener()
        initBus()
    }

    /**
     * The first fetch uses currentPage as it is, which is 1 unless a bus event or paging has
     * changed it.
     */
    override fun lazyLoadData() {
        if (UserManager.isLogin()) {
            loadData()
        }
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

}
