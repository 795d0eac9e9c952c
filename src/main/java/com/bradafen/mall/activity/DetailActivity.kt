/*
 * Shows a goods detail screen for the spu id passed through the router. The detail request fills
 * the top rows of one two-column RecyclerView, and recommendation pages are appended below them
 * through the adapter's load-more callbacks. The loaded GoodsDetailBean and mAddressBean are the
 * shared state: address events, address picks, sku lookups and delivery-fee results write back
 * into that bean and then refresh row 1 with a payload. A spec-choice dialog reports selected
 * specs to getSku, whose result sets skuId and mGoodsSkuInfo, and the cart and buy actions read
 * those. Which bottom buttons show depends on the voucher template id and type from VoucherHelper,
 * and on the goods' shelf and stock state.
 */
package com.bradafen.mall.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.UMShareAPI
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.extension.dp2px
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.dialog.AddressChoiceDialog
import com.bradafen.common.dialog.CallPhoneBottomFragment
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.dialog.ShareBottomFragment
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.http.Url
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.CommonRecommendBean
import com.bradafen.common.model.GoodsDetailBean
import com.bradafen.common.model.GoodsSkuSpecInfo
import com.bradafen.common.model.GoodsSkuSpecValueRes
import com.bradafen.common.model.OrderSkuBO
import com.bradafen.common.model.RecommendReqEnum
import com.bradafen.common.model.item.GoodDetailSpecList
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.UserManager
import com.bradafen.common.widget.LoadMoreView
import com.bradafen.mall.R
import com.bradafen.mall.adapter.ProviderGoodsDetailAdapter
import com.bradafen.mall.databinding.MallActivityProductDetailBinding
import com.bradafen.mall.dialog.GoodsChoiceDialog
import com.bradafen.mall.dialog.GoodsOutOfStockDialog
import com.bradafen.mall.model.DeliveryFeeBean
import com.bradafen.mall.model.GoodsBannerModel
import com.bradafen.mall.model.GoodsImgModel
import com.bradafen.mall.model.GoodsImgTitleModel
import com.bradafen.mall.model.GoodsInfoModel
import com.bradafen.mall.model.GoodsRecommendModel
import com.bradafen.mall.model.GoodsRecommendTitleModel
import com.bradafen.mall.model.GoodsTopicModel
import com.bradafen.mall.model.IGoodsDetailType
import com.bradafen.mall.model.TabEntity
import com.bradafen.mall.model.VoucherInfoModel
import com.bradafen.mall.model.request.GoodSkuSpecRequest
import com.bradafen.mall.model.request.GoodsDeliveryFeeRequest
import com.bradafen.mall.model.request.GoodsSkuRequest
import com.bradafen.mall.viewmodel.GoodsDetailViewModel
import com.bradafen.mall.widget.GoodsDetailItemDecoration
import com.bradafen.ui.tablayout.listener.CustomTabEntity
import com.bradafen.ui.tablayout.listener.OnTabSelectListener
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/goods/detail")
class DetailActivity : BaseActivity(), ProviderGoodsDetailAdapter.ActionListener {

    /**
     * Spu to show; it stays 0 when the caller passes no value. Detail, merchant, sku,
     * delivery-fee, share and analytics calls all use it.
     */
    @JvmField
    @Autowired
    var mSpuId: Long = 0

    /**
     * Source tag forwarded unchanged to addCart and to the OrderSkuBO built in handleBuyGoods.
     */
    @JvmField
    @Autowired
    var mAddFrom: String? = null

    /**
     * Provided by Koin. Most request methods here return LiveData that is observed with this
     * activity as owner, while recommendation pages and errors arrive through the shared
     * likeLiveData and errorLiveData.
     */
    private val mViewModel: GoodsDetailViewModel by viewModel()

    private lateinit var mAdapter: ProviderGoodsDetailAdapter
    private lateinit var mLayoutManager: GridLayoutManager

    /**
     * Recommendation page index. It starts at 0 and onLoadMore increments it before each request,
     * so the first page requested is 1, which handleRecommendData checks before adding the title
     * row.
     */
    private var mPage = 0

    private var mIsRefresh = true

    /**
     * Set once the recommendation title row is added, so later pages never add it again.
     */
    private var isAddCommendTitle = false

    /**
     * Assigned only from a getSku result. While it is 0, handleBuyGoods and handleAddCart stop
     * with a toast, even though getDefaultSelectSku has already filled mGoodsSkuInfo.
     */
    private var skuId: Long = 0

    // 当前选中的sku及规格信息
    private var mGoodsSkuInfo: GoodsSkuSpecInfo? = null

    /**
     * Rebuilt from scratch on every getSku call, from the spec map the choice dialog reports.
     */
    private var specAndValueReqList: ArrayList<GoodSkuSpecRequest>? = null

    private var mChoiceSpecAmount = 1 // 默认选择1件

    private var isFirstGetSku = true // 是否首次查询sku

    /**
     * Last value fetched by getCartCount. It is copied into the out-of-stock dialog each time that
     * dialog is shown.
     */
    private var cartCount = 0

    /**
     * Address sent with sku, delivery-fee, cart and order requests. It is first taken from the
     * detail response, then replaced by address events, address-dialog picks or updateGoodsData.
     */
    private var mAddressBean: AddressBean? = null

    /**
     * Created on first use in showGoodsChoiceDialog and reused afterwards, with only the action
     * type changed.
     */
    private var mGoodsChoiceDialog: GoodsChoiceDialog? = null

    /**
     * Created on first use in showGoodsOutOfStockDialog and reused afterwards.
     */
    private var mGoodsOutOfStockDialog: GoodsOutOfStockDialog? = null

    /**
     * Built by getAddressList. choiceAddress reuses it once it exists, but each direct call to
     * getAddressList builds a new one.
     */
    private var mAddressChoiceDialog: AddressChoiceDialog? = null

    private var mAvailableVoucherCount = 0 // 可用体验券总额

    /**
     * Two tabs: index 0 stands for the goods rows at the top and index 1 for the detail rows. The
     * scroll listener and onTabSelect both rely on this order.
     */
    private fun createTabTitles(): ArrayList<CustomTabEntity> {
        val arrayList = ArrayList<CustomTabEntity>()
        arrayList.add(TabEntity("商品"))
        arrayList.add(TabEntity("详情"))
        return arrayList
    }

    private lateinit var mBinding: MallActivityProductDetailBinding

    /**
     * The order matters. inject must run before mSpuId is read, the binding must exist before
     * setLoadSir, and initRecyclerView must run before initData because handDetailData writes to
     * the lateinit mAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注入路由参数
        ARouter.getInstance().inject(this)
        mBinding = MallActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The list starts in the loading state, and getGoodsData later switches it to showContent
        // or showEmpty.
        setLoadSir(mBinding.rvList)
        showLoading()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initRecyclerView()
        mBinding.tabLayout.setTabData(createTabTitles())
        initData()
        initBus()
        initListener()
    }

    private fun initListener() {
        // Mirrors the view model's loading flag as a blocking dialog while requests run.
        mViewModel.loadingLiveData.observe(this, { isShow ->
            if (isShow) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        })
        // Opens the choice dialog in buy mode (2). When the user is logged out, it opens only
        // after the login callback.
        mBinding.tvBuy click {
            if (UserManager.isLogin()) {
                showGoodsChoiceDialog(2)
            } else {
                UserManager.toLogin(this) {
                    showGoodsChoiceDialog(2)
                }
            }
            // The analytics event is sent on every tap, whether or not the user is logged in and
            // the dialog opens.
            val goodsName = mGoodsDetailBean?.name ?: ""
            AnalyseUtil.goodsDetailClick("buyGoods", mSpuId, goodsName)
        }
        // Opens the choice dialog in add-to-cart mode (1). When already logged in, it opens only
        // if stockState is 1.
        mBinding.tvAddCart click {
            if (UserManager.isLogin()) {
                if (mGoodsDetailBean?.stockState == 1) {
                    showGoodsChoiceDialog(1)
                }
            } else {
                UserManager.toLogin(this) {
                    showGoodsChoiceDialog(1)
                }
            }
            val goodsName = mGoodsDetailBean?.name ?: ""
            AnalyseUtil.goodsDetailClick("addCart", mSpuId, goodsName)
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivNormalBack.setOnClickListener {
            finish()
        }
        // Does nothing until the bean holds a merchant contact number. getMerchantInfo fills the
        // merchant in for type 1 goods.
        mBinding.llService click {
            mGoodsDetailBean?.merchant?.contactMobile?.let { contactMobile ->
                CallPhoneBottomFragment.callPhone(supportFragmentManager, "联系客服", contactMobile)
            }
            val goodsName = mGoodsDetailBean?.name ?: ""
            AnalyseUtil.goodsDetailClick("callService", mSpuId, goodsName)
        }
        mBinding.rlCart click {
            RouterActivityStart.startCartActivity(this)
            val goodsName = mGoodsDetailBean?.name ?: ""
            AnalyseUtil.goodsDetailClick("goCart", mSpuId, goodsName)
        }
        mBinding.ivShare click {
            share()
        }
        mBinding.ivNormalShare click {
            share()
        }
    }

    private fun share() {
        // Sharing needs the loaded detail, because the title and image come from it. The link is
        // built from the base web url plus mSpuId.
        if (mGoodsDetailBean != null) {
            val shareBottomFragment = ShareBottomFragment()
            val params = mutableMapOf<String, String>().also { map ->
                map["url"] = Url.BASE_WAP_URL + "/good_detail?from=android" + "&spuId=" + mSpuId
                map["title"] = mGoodsDetailBean?.name ?: ""
                map["imageUrl"] = mGoodsDetailBean?.headImageUrl
                    ?: ""
                map["description"] = "我在示例平台发现了一个不错的商品，快来一起看看吧。"
            }
            shareBottomFragment.setParams(params)
            shareBottomFragment.show(supportFragmentManager, "shareBottomFragment")
            // The bean was checked non-null at the top of this method, and nothing on the main
            // thread clears it in between.
            AnalyseUtil.goodsDetailClick("share", mSpuId, mGoodsDetailBean!!.name ?: "")
        }
    }

    private fun initRecyclerView() {
        mAdapter = ProviderGoodsDetailAdapter(this, this)
        initLoadMore()
        // Two spans per row. The lookup below decides which item types take half the width.
        mLayoutManager = GridLayoutManager(this, 2)
        mBinding.rvList.layoutManager = mLayoutManager
        mBinding.rvList.adapter = mAdapter
        mBinding.rvList.addItemDecoration(GoodsDetailItemDecoration(16f))
        // Item types 8 and 9 take one span, so two of them sit side by side. Every other type, and
        // any position past the data such as the load-more view, takes the full width.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position < mAdapter.data.size) {
                    val itemType = mAdapter.data[position].itemType
                    return if (itemType == 8 || itemType == 9) {
                        1
                    } else {
                        2
                    }
                } else {
                    return 2
                }
            }
        }
        mBinding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The scroll offset in pixels drives the fading title bar. The first fully visible
                // item drives the tab selection.
                val scrollY = recyclerView.computeVerticalScrollOffset()
                val firstItem = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                // The position is -1 when no item is fully visible, and then both the title bar
                // and the tab are left unchanged.
                if (firstItem >= 0) {
                    if (firstItem < mAdapter.data.size) {
                        val itemHeight = dp2px(80f)
                        val maxHeight = dp2px(300f)
                        // The title bar appears only after the list scrolls past one threshold,
                        // then fades in linearly.
                        if (scrollY > itemHeight) {
                            mBinding.rvTitle.visibility = View.VISIBLE
                            // Example: if dp2px gives 80 and 300, the divisor is 220. A scrollY of
                            // 110 gives alpha 0.5, and any scrollY of 220 or more is clamped to 1.
                            // At the moment the bar appears, its alpha already starts near 0.36.
                            var alpha = scrollY.toFloat() / (maxHeight - itemHeight)
                            if (alpha > 1f) {
                                alpha = 1f
                            }
                            mBinding.rvTitle.alpha = alpha
                        } else {
                            mBinding.rvTitle.visibility = View.GONE
                            mBinding.rvTitle.alpha = 0F
                        }
                        val itemViewType = mAdapter.getItemViewType(firstItem)
                        // The tab follows the first fully visible item: types 5, 6, 7 and 8 select
                        // index 1, and anything else selects index 0.
                        when (itemViewType) {
                            5, 6 -> {
                                mBinding.tabLayout.currentTab = 1
                                updateTabTextStyle(1)
                            }
                            7, 8 -> {
                                mBinding.tabLayout.currentTab = 1
                                updateTabTextStyle(1)
                            }
                            else -> {
                                mBinding.tabLayout.currentTab = 0
                                updateTabTextStyle(0)
                            }
                        }
                    }
                }
            }
        })
        // A tab tap scrolls the list to the first row of the matching section, placing it 200 px
        // below the top.
        mBinding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                updateTabTextStyle(position)
                val offset = 200
                when (position) {
                    0 -> {
                        // Tab 0 scrolls back to the banner row.
                        mLayoutManager.scrollToPositionWithOffset(0, offset)
                    }
                    1 -> {
                        // Linear scan for the first type 5 row. If no such row exists, the tab
                        // text changes but the list does not scroll.
                        for (i in 0 until mAdapter.data.size) {
                            val bean = mAdapter.data[i]
                            if (bean.itemType == 5) {
                                mLayoutManager.scrollToPositionWithOffset(i, offset)
                                break
                            }
                        }
                    }
                    else -> {
                        // Any other index scrolls to the first type 7 row, in the same way.
                        for (i in 0 until mAdapter.data.size) {
                            val bean = mAdapter.data[i]
                            if (bean.itemType == 7) {
                                mLayoutManager.scrollToPositionWithOffset(i, offset)
                                break
                            }
                        }
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Configures the adapter's load-more module. Each trigger fetches the next recommendation page
     * through onLoadMore.
     */
    private fun initLoadMore() {
        mAdapter.loadMoreModule?.run {
            mAdapter.loadMoreModule?.loadMoreView = LoadMoreView()
            setOnLoadMoreListener {
                mIsRefresh = false
                onLoadMore()
            }
            isAutoLoadMore = true
            // Lets loading start even when the rows do not fill the screen, so page 1 is fetched
            // without the user scrolling.
            isEnableLoadMoreIfNotFullPage = true
        }
    }

    /**
     * Advances the page before requesting. handleRecommendData then ends loading through
     * loadMoreComplete and, on an empty page, loadMoreEnd.
     */
    private fun onLoadMore() {
        mPage += 1
        getRecommendList()
    }

    /**
     * Starts the cart count and detail requests. It also subscribes once to the recommendation and
     * error streams that later requests publish to.
     */
    private fun initData() {
        getCartCount()
        getGoodsData()
        mViewModel.likeLiveData.observe(this, { data ->
            data?.let {
                handleRecommendData(it)
            }
        })
        // View model errors switch the whole screen to its error state through the base class.
        mViewModel.errorLiveData.observe(this, { e ->
            showError(e)
        })
    }

    private fun initBus() {
        // After a login (value 1), refreshes the cart badge and the address and stock parts of the
        // detail.
        EventBus.with<Int>("login_event").observe(this, { isLogin: Int ->
            if (isLogin == 1) {
                getCartCount()
                updateGoodsData()
            }
        })
        // When the deleted address is the one shown, reloads the detail to get the member's
        // current address. Any other id is ignored.
        EventBus.with<Long>("delete_address_event").observeForever(this, {
            val isEqual = mGoodsDetailBean?.memberAddress?.id?.let { id -> it == id } ?: false
            if (isEqual) {
                updateGoodsData()
            }
        })
        // A newly added address is adopted only when none is selected yet. Row 1 then refreshes
        // and the delivery fee is fetched for it.
        EventBus.with<AddressBean>("address_add_event").observeForever(this, {
            if (mAddressBean == null) {
                mAddressBean = it
                mGoodsDetailBean?.memberAddress = it
                mAdapter.notifyItemChanged(1, 2)
                getGoodsDeliveryFee()
            }
        })
        // An edited address replaces the selection only when its id matches the selected one.
        EventBus.with<AddressBean>("address_refresh_event").observeForever(this, {
            if (mAddressBean != null) {
                val bean = mAddressBean
                if (bean?.id == it.id) {
                    mAddressBean = it
                    mGoodsDetailBean?.memberAddress = it
                    mAdapter.notifyItemChanged(1, 2)
                    getGoodsDeliveryFee()
                }
            }
        })
        // Any post on this channel just refreshes the cart badge.
        EventBus.with<String>("detail_update_cart").observe(this, {
            getCartCount()
        })
    }

    private fun getRecommendList() {
        mViewModel.getLikeList(RecommendReqEnum.GOODS_DETAIL.code, mPage)
    }

    private var mGoodsDetailBean: GoodsDetailBean? = null

    /**
     * A null result means the goods do not exist, and the screen shows its empty state. Otherwise
     * the bean and its address become the shared state before the follow-up requests below read
     * them.
     */
    private fun getGoodsData() {
        mViewModel.getSpuDetail(mSpuId).observe(this, { goodsData ->
            if (goodsData == null) {
                showToast("商品不存在")
                showEmpty()
            } else {
                showContent()
                mGoodsDetailBean = goodsData
                mAddressBean = mGoodsDetailBean?.memberAddress
                // 查询体验券可用总额（如果使用） -> 更新立即购买按钮 -> 详情数据更新
                getVoucherInfoData()
                // The bottom buttons are set up here from the fresh bean. The voucher result can
                // disable the buy button later, when it arrives.
                initBottomBtn()
                handDetailData(goodsData)
                getMerchantInfo()
                getDefaultSelectSku()
            }
        })
    }

    /**
     * Only type 1 goods fetch a merchant. A null result keeps whatever merchant the detail
     * response carried.
     */
    private fun getMerchantInfo(){
        // 商户信息
        if (mGoodsDetailBean?.type == 1){
            mViewModel.getSpuMerchant(mSpuId).observe(this){
                if (it != null) {
                    mGoodsDetailBean?.merchant = it
                }
            }
        }
    }

    // 查询体验券可用总额
    private fun getVoucherInfoData() {
        // Applies only when a voucher template is set and its type is 2.
        if (VoucherHelper.getVoucherTemplateId().isNullOrEmpty()) {
            return
        }
        if (VoucherHelper.getVoucherTemplateType() == 2) {
            VoucherHelper.getVoucherTemplateId()?.let { templateId ->
                mViewModel.getVoucherTopicTotalInfo(templateId)
                    .observe(this, { model: VoucherInfoModel? ->
                        mAvailableVoucherCount = model?.availableTotal ?: 0
                        val availableTotal = model?.availableTotal
                        // Only a known total of 0 or less disables buying. A null model leaves the
                        // button enabled but sets the count to 0, and showGoodsChoiceDialog later
                        // blocks goods changes because its check is count <= 0.
                        if (availableTotal != null && availableTotal <= 0) {
                            mBinding.tvBuy.background = getDrawable(R.drawable.common_btn_not_click_bg)
                            mBinding.tvBuy.isEnabled = false
                            mGoodsChoiceDialog?.setEnableChangeGoods(false)
                        }
                    })
            }
        }
    }

    /**
     * Initial sku query with includeAll 1, no specs and the current address. It fills
     * mGoodsSkuInfo and the spec text, but skuId stays unchanged.
     */
    private fun getDefaultSelectSku() {
        mViewModel.getQueryGoodsSkuBySpuIdAndSpec(
            GoodsSkuRequest(mSpuId, 1, null, mAddressBean?.id),
            false
        )
            .observe(this, { skuSpecInfo: GoodsSkuSpecInfo? ->
                mGoodsSkuInfo = skuSpecInfo
                updateSelectSpecDes()
            })
    }

    /**
     * 查询配送运费和库存
     */
    internal fun getGoodsDeliveryFee() {
        if (VoucherHelper.getVoucherTemplateId().isNullOrEmpty()) {
            // 仅体验券模式下请求
            return
        }
        // A delivery fee needs a selected address, so the request is skipped without one.
        if (mAddressBean?.id == null){
            return
        }

        // Both ids were checked non-null just above, and the whole method runs on the main thread.
        mViewModel.getGoodsDeliveryFee(GoodsDeliveryFeeRequest(mAddressBean!!.id!!, mSpuId))
            .observe(this, { deliveryFeeBean: DeliveryFeeBean ->
                mGoodsDetailBean?.setDeliveryFeeString(deliveryFeeBean.deliveryFee)
                mAdapter.notifyItemChanged(1, 3)
                // A stockState of 0 means no stock at this address: the out-of-stock dialog opens,
                // add-to-cart turns gray and buy is hidden. Any other value restores both buttons.
                // The bean's stockState is updated in both cases, because the add-to-cart tap and
                // choiceGoodsSpec read it.
                if (deliveryFeeBean.stockState == 0) {
                    // 无货
                    showGoodsOutOfStockDialog()
                    mBinding.tvAddCart.background = getDrawable(R.drawable.mall_gray_round_bg)
                    mBinding.tvBuy.visibility = View.GONE
                    mGoodsDetailBean?.stockState = deliveryFeeBean.stockState
                } else {
                    mBinding.tvAddCart.background = getDrawable(R.drawable.mall_add_cart_bg)
                    mBinding.tvBuy.visibility = View.VISIBLE
                    mGoodsDetailBean?.stockState = deliveryFeeBean.stockState
                }
                // Redraws every row after the stock change, in addition to the row 1 update above.
                mAdapter.notifyDataSetChanged()
            })
    }

    /**
     * Row 0 is always the banner and row 1 is always the info row. This is why the other methods
     * refresh position 1 for spec, address and fee changes. The image title and image rows follow
     * only when content is present.
     */
    private fun handDetailData(goodsData: GoodsDetailBean) {
        val models = ArrayList<IGoodsDetailType>()
        models.add(GoodsBannerModel(goodsData.headImageUrl.toString(), goodsData.imgsResList!!))
        models.add(GoodsInfoModel(goodsData))
        if (goodsData.content != null) {
            models.add(GoodsImgTitleModel(""))
            models.add(GoodsImgModel(goodsData.content))
        }
        // Replaces the whole list. Recommendation pages are added after this with addData.
        mAdapter.setNewInstance(models)
    }

    /**
     * Builds one page of recommendation rows and appends them.
     */
    private fun handleRecommendData(data: CommonRecommendBean) {
        val models = ArrayList<IGoodsDetailType>()
        //只出现一次
        if (!isAddCommendTitle && mPage == 1 && data.pageResult?.items?.size ?: 0 > 0) {
            isAddCommendTitle = true
            data.component?.let {
                models.add(GoodsRecommendTitleModel(data.component!!))
            }
        }
        data.pageResult?.items?.forEach {
            if (it != null && it.componentId == 0) {
                //0 为专题
                models.add(GoodsTopicModel(it))
            } else if (it != null && it.componentId == 11) {
                //11 为推荐商品
                models.add(GoodsRecommendModel(it))
            }
        }
        mAdapter.addData(models)
        mAdapter.loadMoreModule?.loadMoreComplete()
        // An empty or missing item list ends paging, so no further pages are requested.
        if (null == data.pageResult?.items || data.pageResult?.items?.isEmpty() == true) {
            mAdapter.loadMoreModule?.loadMoreEnd()
        }

    }

    /**
     * Shows the bottom bar once detail data exists, and chooses buttons in three cases: no voucher
     * template, template type 2, or every other template.
     */
    private fun initBottomBtn() {
        mBinding.llBottom.visibility = View.VISIBLE
        if (VoucherHelper.getVoucherTemplateId().isNullOrEmpty()) {
            mBinding.tvAddCart.background =
                getDrawable(R.drawable.mall_add_cart_unenable_bg)
            mBinding.tvBuy.background =
                getDrawable(R.drawable.mall_buy_unenable_bg)
            // INVISIBLE rather than GONE keeps the cart icon's space in the layout while both
            // buttons are disabled.
            mBinding.rlCart.visibility = View.INVISIBLE
            mBinding.tvAddCart.isEnabled = false
            mBinding.tvBuy.isEnabled = false
            return
        }
        // Template type 2 shows only the buy button, relabelled for redemption.
        if (!VoucherHelper.getVoucherTemplateId().isNullOrEmpty() && VoucherHelper.getVoucherTemplateType() == 2) {
            mBinding.tvAddCart.visibility = View.GONE
            mBinding.rlCart.visibility = View.GONE
            mBinding.tvBuy.background =
                getDrawable(R.drawable.common_btn_primary_bg)
            mBinding.tvBuy.text = "立即提兑"
        } else {
            // Goods that are unpublished (publishStatus 0) or deleted (deleteStatus 1) show a
            // disabled sold-out label instead of the cart and buy buttons.
            if (mGoodsDetailBean?.publishStatus == 0 || mGoodsDetailBean?.deleteStatus == 1) {
                mBinding.tvSoldOut.visibility = View.VISIBLE
                mBinding.llCartBuy.visibility = View.GONE
                //已下架设置不可点击
                mBinding.tvSoldOut.isEnabled = false
            } else {
                mBinding.tvSoldOut.visibility = View.GONE
                mBinding.llCartBuy.visibility = View.VISIBLE
                // Only type 1 goods get the cart icon and the add-to-cart button. Other types show
                // the buy button alone.
                if (null != mGoodsDetailBean && mGoodsDetailBean?.type == 1) {
                    mBinding.tvAddCart.visibility = View.VISIBLE
                    mBinding.rlCart.visibility = View.VISIBLE
                    mBinding.tvBuy.background =
                        getDrawable(R.drawable.mall_go_buy_bg)
                    if (mGoodsDetailBean?.stockState == 0) {
                        //无货显示
                        showGoodsOutOfStockDialog()
                        mBinding.tvAddCart.background =
                            getDrawable(R.drawable.mall_gray_round_bg)
                        mBinding.tvBuy.visibility = View.GONE
                    } else {
                        mBinding.tvAddCart.background =
                            getDrawable(R.drawable.mall_add_cart_bg)
                        mBinding.tvBuy.visibility = View.VISIBLE
                    }
                } else {
                    mBinding.tvAddCart.visibility = View.GONE
                    mBinding.rlCart.visibility = View.GONE
                    mBinding.tvBuy.background =
                        getDrawable(R.drawable.common_btn_primary_bg)
                }
            }
        }
    }

    /**
     * Starts checkout for a single sku. The dialog's amount becomes num, and the price comes from
     * the last sku lookup.
     */
    private fun handleBuyGoods(num: Int) {
        if (skuId <= 0) {
            showToast("没有商品")
            return
        }
        // Both the sku lookup and the detail must have arrived. Otherwise the user is asked to
        // choose a type.
        if (mGoodsSkuInfo != null && mGoodsDetailBean != null) {
            val skuInfo = mGoodsSkuInfo!!.goodsSku
            if (skuInfo == null) {
                showToast("没有商品")
                return
            }
            val list = ArrayList<OrderSkuBO>().also { list ->
                val skuBO = OrderSkuBO().apply {
                    this.num = num
                    sellPrice = skuInfo.salePrice?.toDouble()
                    this.skuId = skuInfo.id
                    this.spuId = skuInfo.spuId.toLong()
                    this.addFrom = mAddFrom
                }
                list.add(skuBO)
            }
            // Passes along the goods type, the selected address and whether ifOverseasTao equals
            // 1.
            RouterActivityStart.startConfirmOrder(1, list, mGoodsDetailBean?.type, mAddressBean, mGoodsDetailBean?.ifOverseasTao == 1)
        } else {
            showToast("请选择商品类型")
        }
    }

    /**
     * 添加到购物车
     */
    internal fun handleAddCart(num: Int) {
        if (skuId <= 0) {
            showToast("没有商品")
            return
        }
        // The elvis binds tighter than the comparison, so a missing sku counts as stock 0 and is
        // rejected here along with real zero stock.
        if (mGoodsSkuInfo?.goodsSku?.stock ?: 0 <= 0) {
            // sku不存在或库存不足
            ToastUtil.show("商品库存不足")
            return
        }

        // A success result shows a toast, refreshes the badge and posts a sticky cart update for
        // other screens.
        val data = mViewModel.addCart(num, skuId, mAddressBean?.id, mAddFrom)
        data.observe(this, {
            showToast("已成功加入购物车")
            getCartCount()
            EventBus.with<String>("update_cart_event").postStickyData("")
        })
    }


    /**
     * Called by the choice dialog with the chosen value per spec id. The map is turned into a
     * request list, and the matching sku is queried for the current address.
     */
    private fun getSku(specs: Map<Long, GoodsSkuSpecValueRes>) {
        specAndValueReqList = ArrayList()
        for ((specId, value) in specs) {
            val reqBean = GoodSkuSpecRequest()
            reqBean.specId = specId
            reqBean.name = value.name
            reqBean.value = value.value
            specAndValueReqList?.add(reqBean)
        }
        // The first query asks for everything (includeAll 1), and later queries send 0.
        val includeAll = if (isFirstGetSku) {
            isFirstGetSku = false
            1
        } else {
            0
        }
        val goodsSkuRequest =
            GoodsSkuRequest(mSpuId, includeAll, specAndValueReqList as ArrayList<GoodDetailSpecList>, mAddressBean?.id)
        mViewModel.getQueryGoodsSkuBySpuIdAndSpec(goodsSkuRequest)
            .observe(this, { goodsSkuInfo ->
                mGoodsSkuInfo = goodsSkuInfo
                // When a sku matches, it becomes the current skuId and its sale price is written
                // into the bean, and the spec text is rebuilt. When none matches, the dialog is
                // cleared and the spec text is blanked.
                if (goodsSkuInfo.goodsSku != null) {
                    skuId = goodsSkuInfo.goodsSku!!.id
                    mGoodsChoiceDialog?.updateSkuData(goodsSkuInfo.goodsSku!!)
                    mGoodsDetailBean?.skuPrice = goodsSkuInfo.goodsSku!!.salePrice.toString()
                    updateSelectSpecDes()
                } else {
                    // 库存售罄，清空规格已选说明
                    mGoodsChoiceDialog?.updateSkuData(null)
                    mGoodsDetailBean?.goodsSpec = ""
                    mAdapter.notifyItemChanged(1, 1)
                }
                // The spec groups returned are always passed back to the dialog, whether or not a
                // sku matched.
                mGoodsChoiceDialog?.updateSpecData(goodsSkuInfo.specGroupList)
            })
    }

    /**
     * Rebuilds the spec line on row 1 from the values marked ifDefault 1, followed by the chosen
     * amount. This runs only when a sku and spec groups are present.
     */
    private fun updateSelectSpecDes() {
        if (mGoodsSkuInfo?.goodsSku != null) {
            mGoodsSkuInfo?.specGroupList?.let { specGroupList ->
                val builder = StringBuilder()
                specGroupList.forEach { specGroup ->
                    specGroup.goodsSkuSpecValueResList?.forEach { specValue ->
                        if (specValue.ifDefault == 1) {
                            builder.append("${specValue.value} ")
                        }
                    }
                }
                // Example: with defaults 红色 and XL and an amount of 2, the text becomes "红色 XL
                // 2件".
                builder.append("${mChoiceSpecAmount}件")
                mGoodsDetailBean?.goodsSpec = builder.toString()
                mAdapter.notifyItemChanged(1, 1)
            }
        }
    }

    /**
     * Adapter callback: opens the card application screen and logs the source.
     */
    override fun applyCard() {
        RouterActivityStart.startUserFuCreDitCard()
        AnalyseUtil.applyCardClick("商品详情")
    }

    /**
     * Adapter callback for the address row. Logged-out users go to login first, users with no
     * address go to add one, and everyone else gets the address picker.
     */
    override fun choiceAddress() {
        val isLogin = UserManager.isLogin()
        //未登录先登录
        if (!isLogin) {
            UserManager.toLogin(this)
        } else if (mGoodsDetailBean?.memberAddress == null) {
            //无地址跳转添加地址
            RouterActivityStart.startAddAddressActivity()
        } else {
            if (mAddressChoiceDialog != null) {
                mAddressChoiceDialog?.show()
            } else {
                getAddressList()
            }
        }
    }

    /**
     * Fetches the member's addresses and builds a fresh picker. A pick updates the selection and
     * row 1, then refetches the delivery fee.
     */
    private fun getAddressList() {
        mViewModel.addressList.observe(this, { addressList ->
            mAddressChoiceDialog = AddressChoiceDialog(
                this,
                mAddressBean,
                addressList
            ) { address: AddressBean ->
                mAddressBean = address
                mGoodsDetailBean?.memberAddress = address
                mAdapter.notifyItemChanged(1, 2)
                getGoodsDeliveryFee()
            }
            mAddressChoiceDialog?.show()
        })
    }

    /**
     * Adapter callback for the spec row. Unpublished or deleted goods only show a toast, and
     * stockState 0 opens the out-of-stock dialog. Otherwise the picker opens with action 3 for
     * type 1 goods and action 2 for the rest.
     */
    override fun choiceGoodsSpec() {
        //判断商品状态
        if (mGoodsDetailBean?.publishStatus == 0 || mGoodsDetailBean?.deleteStatus == 1) {
            showToast("商品已下架")
        } else {
            if (mGoodsDetailBean?.stockState == 0) {
                showGoodsOutOfStockDialog()
            } else if (mGoodsDetailBean?.type == 1) {
                showGoodsChoiceDialog(3)
            } else {
                showGoodsChoiceDialog(2)
            }
        }
    }

    /**
     * Nothing happens before the detail loads, because the dialog is built from the bean.
     */
    private fun showGoodsChoiceDialog(action: Int) {
        if (mGoodsDetailBean == null) {
            return
        }
        // 1加入购物车，2购买
        if (mGoodsChoiceDialog != null) {
            // A reused dialog keeps its earlier spec state, and only the action type is switched.
            mGoodsChoiceDialog?.setActionType(action)
            mGoodsChoiceDialog?.show()
        } else {
            mGoodsChoiceDialog = GoodsChoiceDialog(this, action, mGoodsDetailBean!!) { specs ->
                getSku(specs)
            }
            mGoodsChoiceDialog?.let {
                // For a logged-out user, cart and buy defer to the login callback and return
                // early, so the dialog stays open. A logged-in user's action runs at once and the
                // dialog closes.
                it.setActionCallBack(object : GoodsChoiceDialog.ActionCallBack {
                    override fun addCart(number: Int) {
                        //判断是否登录
                        if (!UserManager.isLogin()) {
                            UserManager.toLogin(this@DetailActivity) {
                                handleAddCart(number)
                            }
                            return
                        } else {
                            handleAddCart(number)
                        }
                        mGoodsChoiceDialog?.dismiss()
                    }

                    override fun buy(number: Int) {
                        if (!UserManager.isLogin()) {
                            UserManager.toLogin(this@DetailActivity) {
                                handleBuyGoods(number)
                            }
                            return
                        } else {
                            handleBuyGoods(number)
                        }
                        mGoodsChoiceDialog?.dismiss()
                    }

                    // The amount chosen in the dialog also flows into the spec text on row 1.
                    override fun updateAmount(number: Int) {
                        mChoiceSpecAmount = number
                        updateSelectSpecDes()
                    }
                })
            }
            mGoodsChoiceDialog?.show()
        }
        // In redemption mode (type 2) with no vouchers left, the dialog is told not to allow
        // changing goods. This runs on every show, including the first.
        if (!VoucherHelper.getVoucherTemplateId().isNullOrEmpty() && VoucherHelper.getVoucherTemplateType() == 2 && mAvailableVoucherCount <= 0) {
            mGoodsChoiceDialog?.setEnableChangeGoods(false)
        }
    }

    /**
     * A lighter reload than getGoodsData: from the fresh response, only the address and stock
     * state are copied into the existing bean, and the bottom buttons are rebuilt.
     */
    private fun updateGoodsData() {
        mViewModel.getSpuDetail(mSpuId).observe(this, { goodsData: GoodsDetailBean ->
            mAddressBean = goodsData.memberAddress
            mGoodsDetailBean?.memberAddress = goodsData.memberAddress
            mGoodsDetailBean?.stockState = goodsData.stockState
            mAdapter.notifyItemChanged(1, 2)
            initBottomBtn()
        })
    }

    /**
     * Bolds the selected tab title and sets every other title to normal weight.
     */
    private fun updateTabTextStyle(curPos: Int) {
        for (i in 0 until mBinding.tabLayout.tabCount) {
            mBinding.tabLayout.getTitleView(i).apply {
                if (curPos == i) {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }
    }

    /**
     * Only logged-in users have a cart. The template id goes as an empty string when none is set.
     * A count of 0 or less hides the badge.
     */
    private fun getCartCount() {
        if (UserManager.isLogin()) {
            val id = VoucherHelper.getVoucherTemplateId()
            mViewModel.getCartCount(id.orEmpty()).observe(this) {
                mBinding.tvCartCount.text = it.toString()
                if (it <= 0) mBinding.tvCartCount.visibility = View.GONE
                else mBinding.tvCartCount.visibility = View.VISIBLE
                cartCount = it
            }
        }
    }

    /**
     * Shown from the stock checks. The dialog is built once from the bean, and its callbacks let
     * the user change address, call the merchant or open the cart.
     */
    private fun showGoodsOutOfStockDialog() {
        if (mGoodsDetailBean == null) {
            return
        }
        if (mGoodsOutOfStockDialog != null) {
            mGoodsOutOfStockDialog?.show()
        } else {
            mGoodsOutOfStockDialog = GoodsOutOfStockDialog(this, mGoodsDetailBean!!)
            mGoodsOutOfStockDialog?.let {
                it.setActionCallBack(object : GoodsOutOfStockDialog.OutOfStockCallBack {

                    override fun changeAddress() {
                        mGoodsOutOfStockDialog?.dismiss()
                        getAddressList()
                    }

                    override fun customerService() {
                        mGoodsDetailBean?.merchant?.contactMobile?.let { contactMobile ->
                            CallPhoneBottomFragment.callPhone(
                                supportFragmentManager,
                                "联系客服",
                                contactMobile
                            )
                        }
                        val goodsName = mGoodsDetailBean?.name ?: ""
                        AnalyseUtil.goodsDetailClick("callService", mSpuId, goodsName)
                    }

                    override fun goCart() {
                        RouterActivityStart.startCartActivity(this@DetailActivity)
                        val goodsName = mGoodsDetailBean?.name ?: ""
                        AnalyseUtil.goodsDetailClick("goCart", mSpuId, goodsName)
                    }

                })
            }
            mGoodsOutOfStockDialog?.show()
        }
        // Set on every call, so a reused dialog shows the latest badge count.
        mGoodsOutOfStockDialog?.cartCount = cartCount
    }

    /**
     * 预约成功弹窗
     */
    private fun showBookSuccessDialog(content: String) {
        // Builds a fresh two-button confirm dialog on each call, using the given content text.
        ConfirmOrCancelDialog.Build(this)
            .setTip("预约成功")
            .setContent(content)
            .setRight("查看我的预约")
            .setLeft("知道了")
            .setRightOnClickListener { }
            .createDialog()
            .show()
    }

    /**
     * Plain accessors for the current sku lookup, sku id and spec request list. They return and
     * replace the same fields that getSku fills.
     */
    fun getMGoodsSkuInfo(): GoodsSkuSpecInfo? {
        return mGoodsSkuInfo
    }

    fun setMGoodsSkuInfo(mGoodsSkuInfo: GoodsSkuSpecInfo?) {
        this.mGoodsSkuInfo = mGoodsSkuInfo
    }

    fun getSkuId(): Long {
        return skuId
    }

    fun setSkuId(skuId: Long) {
        this.skuId = skuId
    }

    fun getSpecAndValueReqList(): ArrayList<GoodSkuSpecRequest>? {
        return specAndValueReqList
    }

    fun setSpecAndValueReqList(specAndValueReqList: ArrayList<GoodSkuSpecRequest>?) {
        this.specAndValueReqList = specAndValueReqList
    }

    /**
     * A retry from the error or empty state repeats both startup requests. The observers from
     * initData are not added again.
     */
    override fun onReloadData() {
        super.onReloadData()
        getCartCount()
        getGoodsData()
    }

    /**
     * Lets the adapter release its resources before the activity is torn down.
     */
    override fun onDestroy() {
        mAdapter.onDestroy()
        super.onDestroy()
    }

    /**
     * Share results come back as activity results and are forwarded to the UMShareAPI instance for
     * this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 分享结果回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


}
