/*
 * Builds the user's "mine" screen: a pull-to-refresh two-column list whose header is a separately
 * inflated top view showing order counts and voucher totals, with the user name above it.
 * onViewCreated sets up the list, click handlers and bus subscriptions, and lazyLoadData later
 * fills the screen. The same three loaders (order counts, voucher totals, card list) run again on
 * pull-to-refresh and on bus events. UserManager's login state gates most loaders and click
 * targets, sending logged-out users to login instead.
 */
package com.bradafen.user.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.utils.SpaceStrUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.user.activity.SettingActivity
import com.bradafen.user.adapter.ProviderMineAdapter
import com.bradafen.user.databinding.FragmentMineBinding
import com.bradafen.user.databinding.UserLayoutTopContentBinding
import com.bradafen.user.model.IMineType
import com.bradafen.user.model.MineBanner
import com.bradafen.user.model.MineCommonType
import com.bradafen.user.viewmodel.MineViewModel
import com.bradafen.user.viewmodel.OrderViewModel
import com.bradafen.user.widget.OrderGoodsRecommendItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat

/**
 * 我的片
 * */
@Route(path = "/user/User")
class MineFragment : LazyFragment() {

    /**
     * Created in initRecyclerView; getUcList and the span lookup read it, so the list must be set
     * up before any data arrives.
     */
    private lateinit var mAdapter: ProviderMineAdapter
    private lateinit var mBinding: FragmentMineBinding
    /**
     * Inflated in onCreateView and added to the adapter as its header, so adapter position 0 is
     * this view and list data starts at position 1.
     */
    private lateinit var mTopContentBinding: UserLayoutTopContentBinding
    private val mViewModel: MineViewModel by viewModel()
    private val mOrderViewModel: OrderViewModel by viewModel()


    /**
     * Cards with elementId 3 and 5 fill one shared MineBanner, placed where the first of the two
     * appears. Other cards become MineCommonType only when componentId is 0 and are otherwise
     * dropped. Example: ids [5, 7 (componentId 0), 3] give [banner holding both modules, common
     * card 7].
     */
    private fun getUcList() {
        mViewModel.getUcList().observe(viewLifecycleOwner) {
            val data: MutableList<IMineType> = ArrayList()
            val banner = MineBanner()
            it.forEach { card ->
                when (card.elementId) {
                    //banner
                    3L -> {
                        banner.bannerModule = card
                        // The banner is one object, so this check stops the second of ids 3 and 5
                        // from adding it again.
                        if (!data.contains(banner)) {
                            data.add(banner)
                        }
                    }
                    //我的服务
                    5L -> {
                        banner.functionModule = card
                        if (!data.contains(banner)) {
                            data.add(banner)
                        }
                    }
                    //common
                    else -> {
                        if (card.componentId == 0) {
                            data.add(MineCommonType(card))
                        }
                    }
                }
            }
            // Replaces the whole item list on every response rather than appending.
            mAdapter.setNewInstance(data)
        }

    }

    /**
     * 获取单张卡片，积分
     * */
    @SuppressLint("SetTextI18n")
    private fun getYufuIntegralBankNum() {
        // Nothing is requested when logged out, so the labels keep their last text, such as the
        // reset values written on logout.
        if (UserManager.isLogin()) {
            mViewModel.getMineIntegralCardNum().observe(viewLifecycleOwner) {
                // Amounts are divided by 100 and shown with two decimals, for example 12345
                // becomes 123.45; a null amount shows 0.00.
                val df = DecimalFormat("0.00")
                mTopContentBinding.tvVoucherUnbindAmount.text =
                    df.format(it.abandonedTotalAmt?.toDouble()?.div(100) ?: 0.0) //已作废金额
                mTopContentBinding.tvVoucherBindAmount.text =
                    df.format(it.availableTotalAmt?.toDouble()?.div(100) ?: 0.0) //已绑定金额
                // The count subtitle reads 共N张 only for a non-empty, non-zero count; null, empty
                // or 0 clears it.
                if (!it.abandonedTotal.isNullOrEmpty() && it.abandonedTotal!!.toInt() != 0) {
                    mTopContentBinding.tvVoucherUnbindSubTitle.text = "共${it.abandonedTotal}张"
                } else {
                    mTopContentBinding.tvVoucherUnbindSubTitle.text = ""
                }

                if (it.availableTotal.isNullOrEmpty() || it.availableTotal!!.toInt() == 0) {
                    mTopContentBinding.tvVoucherBindSubTitle.text = ""
                } else {
                    mTopContentBinding.tvVoucherBindSubTitle.text = "共${it.availableTotal}张"
                }
            }
        }
    }

    /**
     * Every subscription is bound to viewLifecycleOwner, so it only delivers while the fragment's
     * view exists.
     */
    private fun initBus() {
        EventBus.with<String>("add_single_card_success").observe(viewLifecycleOwner) {
            getYufuIntegralBankNum()
        }
        EventBus.with<Int>("order_status_update_event").observe(viewLifecycleOwner
        ) {
            updateOrderCount()
        }

        EventBus.with<String>("order_success_event").observe(viewLifecycleOwner) {
            updateOrderCount()
            getYufuIntegralBankNum()
        }

        // 1 marks a login and reloads counts and totals; 2 marks a logout and resets the header
        // labels and the name.
        EventBus.with<Int>("login_event").observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    //登录
                    updateOrderCount()
                    getYufuIntegralBankNum()
                    // The nickname is preferred; when it is empty the mobile number is shown
                    // through hideMobilePhone4.
                    if (TextUtils.isEmpty(UserManager.sUserInfo?.nickname)) {
                        mBinding.tvUserName.text =
                            UserManager.sUserInfo?.mobile?.let { mobile -> SpaceStrUtils.hideMobilePhone4(mobile) }
                    } else {
                        mBinding.tvUserName.text = UserManager.sUserInfo?.nickname
                    }
                }
                2 -> {
                    //退出登录
                    mTopContentBinding.allOrderView.cleanData() //刷新订单列表
                    mTopContentBinding.tvCardbagValue.text = "0"
                    mTopContentBinding.tvVoucherUnbindSubTitle.text = "0"
                    mTopContentBinding.tvVoucherUnbindSubTitle.text = "0"
                    mTopContentBinding.tvVoucherBindSubTitle.text = ""
                    mTopContentBinding.tvVoucherBindAmount.text = "0"
                    mTopContentBinding.tvVoucherUnbindSubTitle.text = ""
                    mTopContentBinding.tvVoucherUnbindAmount.text = "0"
                    //处理用户名
                    mBinding.tvUserName.text = "登录/注册"
                }
            }
        }
        // Only value 1 is handled; it applies the same nickname-or-masked-mobile rule after the
        // profile changes.
        EventBus.with<Int>("update_userinfo_event").observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    if (TextUtils.isEmpty(UserManager.sUserInfo?.nickname)) {
                        mBinding.tvUserName.text = UserManager.sUserInfo?.mobile?.toString()
                            ?.let { SpaceStrUtils.hideMobilePhone4(it) } ?: ""
                    } else {
                        mBinding.tvUserName.text = UserManager.sUserInfo?.nickname
                    }
                }
            }
        }

    }


    private fun initListener() {
        mTopContentBinding.llSingleCard.click {
            if (UserManager.isLogin()) {
                // The posted value picks the voucher tab: 2 from the single-card entry, 1 from the
                // integral entry below.
                EventBus.with<Int>("go_tab_voucher").postStickyData(2)
            } else {
                UserManager.toLogin(requireActivity())
            }
        }
        mTopContentBinding.llIntegral.click {
            if (UserManager.isLogin()) {
                EventBus.with<Int>("go_tab_voucher").postStickyData(1)
            } else {
                UserManager.toLogin(requireActivity())
            }
        }

        mBinding.ivSetting.click {
            //点击设置
            if (UserManager.isLogin()) {
                SettingActivity.startSettingActivity(requireContext())
            } else {
                UserManager.toLogin(requireActivity())
            }
        }

        // Header and name only act for logged-out users; when logged in a tap does nothing.
        mBinding.ivHeader.click {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(requireActivity())
            }
        }
        mBinding.tvUserName.click {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(requireActivity())
            }
        }

        // Load-more is off because the list is replaced whole on each load rather than paged.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            updateOrderCount()
            getYufuIntegralBankNum()
            getUcList()
            // Ends the refresh animation right away instead of waiting for the three requests to
            // answer.
            mBinding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Two columns; the span lookup lets some item types sit side by side.
     */
    private fun initRecyclerView() {
        val manager = GridLayoutManager(requireContext(), 2)
        manager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Subtracts one for the header at position 0. Example: position 3 reads
                    // data[2]; if its itemType is 3 it takes 1 of 2 spans, so two such items share
                    // a row.
                    val index = position - 1
                    if (index >= 0 && index < mAdapter.data.size) {
                        val entity: IMineType = mAdapter.data[index]
                        val type: Int = entity.itemType
                        // item types 3 and 4 take half a row
                        return if (type == 3 || type == 4) {
                            1
                        } else 2
                    }
                    // The header and any position outside the data take the full row.
                    return 2
                }
            }

        mBinding.recyclerviewMine.layoutManager = manager
        mBinding.recyclerviewMine.addItemDecoration(OrderGoodsRecommendItemDecoration(16f))
        mAdapter = ProviderMineAdapter(requireActivity(), this)
        mAdapter.addHeaderView(mTopContentBinding.root)
        mBinding.recyclerviewMine.adapter = mAdapter
    }

    /**
     * 更新订单状态个数
     * */
    private fun updateOrderCount() {
        // Order counts are fetched only for logged-in users.
        if (UserManager.isLogin()) {
            mOrderViewModel.orderCount().observe(viewLifecycleOwner) {
                mTopContentBinding.allOrderView.setData(it)
            }
        }
    }

    /**
     * Called by LazyFragment; sets the name for the current login state, then starts all three
     * loaders.
     */
    override fun lazyLoadData() {
        if (UserManager.isLogin()) {
            if (TextUtils.isEmpty(UserManager.sUserInfo?.nickname)) {
                mBinding.tvUserName.text = UserManager.sUserInfo?.mobile?.toString()
                    ?.let { SpaceStrUtils.hideMobilePhone4(it) } ?: ""
            } else {
                mBinding.tvUserName.text = UserManager.sUserInfo?.nickname
            }
        } else {
            //登录
            mBinding.tvUserName.text = "登录/注册"
        }

        updateOrderCount()
        getYufuIntegralBankNum()
        getUcList()

        // A failed card-list request still stops the refresh and load-more indicators.
        mViewModel.ucListErrorLiveData.observe(viewLifecycleOwner) {
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both bindings are created here so onViewCreated can use them; the header is not attached
        // to the container because the adapter adds it.
        mBinding = FragmentMineBinding.inflate(layoutInflater, container, false)
        mTopContentBinding =
            UserLayoutTopContentBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Links viewStatusBar to ImmersionBar's status-bar handling.
        ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
        // Runs before initListener and initBus so mAdapter exists before any refresh or event
        // reaches getUcList.
        initRecyclerView()
        initListener()
        initBus()
    }

    /**
     * Fixed name LazyFragment asks for to identify this page.
     */
    override fun getPageName(): String = "我的页面"
}
