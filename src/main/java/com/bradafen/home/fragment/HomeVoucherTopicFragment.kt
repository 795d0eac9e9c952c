/*
 * Shows a voucher-topic home page: a two-column scrolling list made of a voucher header, module
 * rows and a paged recommendation feed, plus a hot-search text flipper and a top background.
 * lazyLoadData requests the page index for mChannelId. Each index result rebuilds the list in
 * handleHomeRecommendData, which also picks the feed id and then asks for the first feed page.
 * Feed pages arrive on homeLikeLiveData and are appended by handleRecommendData; mPage is advanced
 * on load-more and stepped back on error. Pull-to-refresh and reload both reset mPage to 1 and
 * start again from the index request.
 */
package com.bradafen.home.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.extension.loadBg
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.Element
import com.bradafen.common.model.HomeModel
import com.bradafen.common.model.PageBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.widget.LoadMoreView
import com.bradafen.home.R
import com.bradafen.home.adapter.FlipperAdapter
import com.bradafen.home.adapter.ProviderHomeAdapter
import com.bradafen.home.databinding.HomeFragmentVoucherTopicBinding
import com.bradafen.home.helper.HomeScrollHelper
import com.bradafen.home.model.HomeBanner
import com.bradafen.home.model.HomeBrand
import com.bradafen.home.model.HomeCoupon
import com.bradafen.home.model.HomeFeedGoods
import com.bradafen.home.model.HomeFeedTitle
import com.bradafen.home.model.HomeFeedTopic
import com.bradafen.home.model.HomeMenu
import com.bradafen.home.model.HomePatchArea
import com.bradafen.home.model.HomeSeckill
import com.bradafen.home.model.HomeVoucherInfo
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.viewmodel.HomeViewModel
import com.bradafen.home.widget.HomeItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered with ARouter under the path "/home/HomeVoucher". The channel to show is read from the
 * "channelId" argument when the view is created.
 */
@m_2
@Route(path = "/home/HomeVoucher")
class HomeVoucherTopicFragment : LazyFragment() {

    @JvmField
    var _nbs_trace: a0? = null

    private lateinit var mAdapter: ProviderHomeAdapter
    private lateinit var mBinding: HomeFragmentVoucherTopicBinding
    private val mViewModel by viewModel<HomeViewModel>()
    private lateinit var mLayoutManager: GridLayoutManager
    /**
     * Feed page last requested, starting at 1. onLoadMore increments it before the request, and an
     * error on a later page steps it back so the next load-more asks for the same page again.
     */
    private var mPage = 1
    private var mIsRefresh = false
    /**
     * Id used for feed paging. 0 means the latest index had no elementId 19 module, and
     * getRecommendGoodsList then closes load-more instead of sending a request.
     */
    private var mRecommendId: Long = 0
    /**
     * Rebuilt from scratch on every index result. Index 0 is always the HomeVoucherInfo header
     * that getVoucherInfoData updates in place.
     */
    private lateinit var mHomeData: MutableList<IHomeRecommendType>
    private lateinit var mSearchFlipperAdapter: FlipperAdapter

    /**
     * 渠道id
     */
    private var mChannelId: String = ""

    /**
     * Taken from the latest index result and sent with each feed page request; empty when the
     * index had none.
     */
    private var mHomePageId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        com.networkbench.agent.impl.instrumentation.f_2.b(
            HomeVoucherTopicFragment::class.java.name,
            "com.bradafen.home.fragment.HomeVoucherTopicFragment", container
        )
        mBinding = HomeFragmentVoucherTopicBinding.inflate(layoutInflater, container, false)
        // A missing argument falls back to an empty string, which is passed unchanged to the index
        // request.
        mChannelId = arguments?.getString("channelId") ?: ""
        val root = mBinding.root
        com.networkbench.agent.impl.instrumentation.f_2.c(
            HomeVoucherTopicFragment::class.java.name,
            "com.bradafen.home.fragment.HomeVoucherTopicFragment"
        )
        return root
    }

    private fun getHomeIndexData() {
        mViewModel.getHomePageIndex(mChannelId)
    }

    private fun getRecommendGoodsList() {
        // Without a feed id there is nothing to page, so load-more is closed at once. This also
        // covers a refresh whose new index no longer has the feed module.
        if (mRecommendId <= 0) {
            mAdapter.loadMoreModule.loadMoreComplete()
            mAdapter.loadMoreModule.loadMoreEnd(false)
            return
        }
        // The result is not returned here. It arrives on homeLikeLiveData and is handled by the
        // observer set up in lazyLoadData.
        mViewModel.getHomeLike(
            mRecommendId,
            mPage,
            mHomePageId
        )
    }

    private fun getVoucherInfoData() {
        // Skipped when VoucherHelper has no template id. Otherwise the summary is passed as a
        // change payload to row 0, the header that handleHomeRecommendData creates with null.
        VoucherHelper.getVoucherTemplateId()?.let {
            mViewModel.getVoucherTopicTotalInfo(it).observe(viewLifecycleOwner) { voucher ->
                mAdapter.notifyItemChanged(0, voucher)
            }
        }
    }

    /**
     * Turns the index modules into rows in server order, after the fixed header. Element ids 1 and
     * 25 configure the flipper and the top background without adding rows, and ids with no branch
     * are dropped. For example, modules with ids 25, 7 and 19 give the rows [HomeVoucherInfo,
     * HomeMenu, HomeFeedTitle] and set mRecommendId from the third.
     */
    private fun handleHomeRecommendData(homeData: HomeModel) {
        mHomeData = mutableListOf()
        mHomePageId = homeData.homePageId ?: ""
        // Reset so that a refreshed index without a feed module does not keep paging with the
        // previous id.
        mRecommendId = 0L
        mHomeData.add(HomeVoucherInfo(null))
        homeData.modules.forEach {
            when (it.elementId) {
                //热搜
                1L -> {
                    it.displayText?.let { displayText ->
                        displayText.value?.let { value ->
                            displayText.position?.let {position ->
                                mSearchFlipperAdapter.textViewGravity = position.toInt()
                            }
                            val list = value.split(",") as MutableList<String>
                            mSearchFlipperAdapter.hotList = list
                            mSearchFlipperAdapter.notifyDataSetChanged()
                            // A value such as "a,b,c" splits into three entries and the flipper
                            // starts; a single entry stays still.
                            if (list.size > 1) mBinding.hotSearchViewFlipper.startFlipping()
                        }
                    }
                }
                25L -> {
                    // loadBg gets the module's image and colour, with the bundled top background
                    // drawable as the fallback.
                    it.background?.let {example ->
                       mBinding.ivTopBg.loadBg(requireContext(),example.image,example.color,R.drawable.home_voucher_topic_top_bg)
                    }
                }
                //首页菜单
                7L -> {
                    mHomeData.add(HomeMenu(it))
                }
                //优惠券
                9L -> {
                    mHomeData.add(HomeCoupon(it))
                }
                //banner
                11L -> {
                    mHomeData.add(HomeBanner(it))
                }
                //限时秒杀
                20L -> {
                    mHomeData.add(HomeSeckill(it))
                }
                //色块
                15L -> {
                    mHomeData.add(HomePatchArea(it))
                }
                //品牌
                18L -> {
                    mHomeData.add(HomeBrand(it))
                }
                //猜你喜欢商品模块
                19L -> {
                    mHomeData.add(HomeFeedTitle(it))
                    // The recommendation id is the module's own id (componentId).
                    // Paging requests send it together with mHomePageId.
                    mRecommendId = it.componentId.toLong()
                }
            }
        }
        // Replaces the whole list, which drops feed rows from earlier pages. It then requests page
        // mPage, which refresh and reload have already set back to 1.
        mAdapter.setNewInstance(mHomeData)
        getRecommendGoodsList()
    }

    /**
     * Maps one feed page into rows: componentId 0 becomes a topic card and 11 a goods card. Null
     * items and other ids are skipped, and the rows are appended after the existing ones.
     */
    private fun handleRecommendData(bean: PageBean<Element>) {
        val list = mutableListOf<IHomeRecommendType>()
        bean.items?.forEach { element ->
            if (element != null) {
                when (element.componentId) {
                    //专题
                    0 -> {
                        list.add(HomeFeedTopic(element))
                    }
                    //猜你喜欢商品
                    11 -> {
                        list.add(HomeFeedGoods(element))
                    }
                }
            }
        }
        // A page whose items are all skipped adds nothing but leaves load-more open, because the
        // observer ends it only when items are null or empty.
        mAdapter.addData(list)
    }

    /**
     * handleHomeRecommendData and the search box click both read mSearchFlipperAdapter, so this
     * must have run before either of them.
     */
    private fun initFlipper(){
        mSearchFlipperAdapter = FlipperAdapter(requireContext())
        mSearchFlipperAdapter.onItemClickListener = (object : FlipperAdapter.OnItemClickListener {
            override fun onItemClickListener(content: String) {
                // Tapping a hot word opens search with that word and logs a search click.
                RouterActivityStart.startSearchActivity(content)
                AnalyseUtil.searchClickEvent("首页")
            }
        })
        mBinding.hotSearchViewFlipper.adapter = mSearchFlipperAdapter

        // Each change moves the flipper by 20 dp. The incoming entry slides up from 20 dp below,
        // and the outgoing one from its place to 20 dp above, each over 400 ms.
        val objectAnimatorIn = ObjectAnimator.ofFloat(
            mBinding.hotSearchViewFlipper, "translationY",
            DisplayUtil.dp2px(20f).toFloat(), 0f
        )
        val objectAnimatorOut = ObjectAnimator.ofFloat(
            mBinding.hotSearchViewFlipper, "translationY",
            0f, -DisplayUtil.dp2px(20f).toFloat()
        )
        objectAnimatorIn.duration = 400
        objectAnimatorOut.duration = 400
        mBinding.hotSearchViewFlipper.inAnimation = objectAnimatorIn
        mBinding.hotSearchViewFlipper.outAnimation = objectAnimatorOut
    }

    private fun initListener(){
        mBinding.searchContent.click {
            // Opens search with the entry the flipper is showing at that moment.
            RouterActivityStart.startSearchActivity(mSearchFlipperAdapter.getCurrentItem())
        }
        mBinding.ivBackBlack.click {
            activity?.finish()
        }
        mBinding.ivBackWhite.click {
            activity?.finish()
        }
        mBinding.ivToTop.click {
            // Scrolls smoothly back to position 0, the voucher header.
            mLayoutManager.smoothScrollToPosition(mBinding.mainRecyclerView, null, 0)
        }

    }


    /**
     * Feed paging is driven by the adapter's load-more module. The refresh layout's own auto
     * load-more is turned off in initRecyclerView.
     */
    private fun initLoadMore() {
        mAdapter.loadMoreModule?.let {
            mAdapter.loadMoreModule?.loadMoreView = LoadMoreView()
            it.setOnLoadMoreListener {
                mIsRefresh = false
                onLoadMore()
            }
            it.isAutoLoadMore = true
            // Load-more does not fire while the rows do not fill the screen. With auto load-more
            // on, reaching the end calls onLoadMore.
            it.isEnableLoadMoreIfNotFullPage = false
        }
    }

    private fun initRecyclerView() {
        // initLoadMore must run after this, since it configures mAdapter's module.
        mAdapter = ProviderHomeAdapter(activity, this)
        initLoadMore()
        mBinding.mainRecyclerView.setItemViewCacheSize(20)
        mLayoutManager = GridLayoutManager(activity, 2)
        mBinding.mainRecyclerView.layoutManager = mLayoutManager
        mBinding.mainRecyclerView.adapter = mAdapter
        mBinding.mainRecyclerView.addItemDecoration(HomeItemDecoration(16f))
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // item types 13 and 15 take one column, everything else spans the full row
                return if (position < mAdapter.data.size) {
                    when (mAdapter.data[position].getItemType()) {
                        13, 15 -> {
                            1
                        }
                        else -> {
                            2
                        }
                    }
                } else 2
            }
        }
        mBinding.mainRefreshLayout.setEnableAutoLoadMore(false)
        // The index observer closes the refresh indicator, and the feed then follows from
        // handleHomeRecommendData.
        mBinding.mainRefreshLayout.setOnRefreshListener {
            mIsRefresh = true
            mPage = 1
            getHomeIndexData()
        }
        // The helper gets the whole binding and the activity and is hooked to the recycler view's
        // scrolling here.
        val scroolListener = HomeScrollHelper(mBinding,requireActivity())
        scroolListener.initLayout()
        scroolListener.syncRecyclerViewScroll(mBinding.mainRecyclerView)
    }

    /**
     * mPage is advanced before the request, so a failure must step it back; the error observer
     * does this.
     */
    private fun onLoadMore() {
        mPage++
        getRecommendGoodsList()
    }


    /**
     * initRecyclerView runs before initListener and initFlipper, so mAdapter and mLayoutManager
     * exist when those are set up.
     */
    override fun initView() {
        super.initView()
        setLoadSir(mBinding.mainRefreshLayout)
        ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
        showLoading()
        initRecyclerView()
        initListener()
        initFlipper()
    }

    override fun lazyLoadData() {
        mBinding.tvTitle.setText(VoucherHelper.getVoucherTemplateName())
        getHomeIndexData()
        // Every index result, even a null one, hides the loading state, closes the refresh and
        // fetches the voucher summary. A null result leaves the current rows in place.
        mViewModel.homePageIndexLiveData.observe(this) { homeData ->
            showContent()
            mBinding.mainRefreshLayout.finishRefresh()
            if (homeData != null) {
                handleHomeRecommendData(homeData)
            }
            getVoucherInfoData()
        }

        mViewModel.homeLikeLiveData.observe(viewLifecycleOwner) {
            handleRecommendData(it)
            mAdapter.loadMoreModule?.loadMoreComplete()
            // An empty or missing page closes load-more, so onLoadMore is not triggered again.
            if (it.items.isNullOrEmpty()) {
                mAdapter.loadMoreModule?.loadMoreEnd()
            }
        }
        // One handler serves both index and feed errors. It stops every loading indicator, steps a
        // later page back (for example from 3 to 2) and shows the error state.
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            mBinding.mainRefreshLayout.finishRefresh()
            mBinding.mainRefreshLayout.finishLoadMore()
            mAdapter.loadMoreModule?.loadMoreComplete()
            if (mPage > 1) mPage--
            showError(it)
        }
    }

    override fun getPageName(): String {
        return "首页推荐主页"
    }

    /**
     * Reloads from page 1 through the index request, whose observer rebuilds the rows.
     */
    protected override fun onReloadData() {
        super.onReloadData()
        mPage = 1
        getHomeIndexData()
    }

    /**
     * Each lifecycle override keeps its super call and surrounds it with instrumentation calls
     * that pass this class's name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.F(HomeVoucherTopicFragment::class.java.name)
        super.onCreate(savedInstanceState)
        com.networkbench.agent.impl.instrumentation.f_2.a(HomeVoucherTopicFragment::class.java.name)
    }

    override fun onPause() {
        com.networkbench.agent.impl.instrumentation.f_2.k().d(HomeVoucherTopicFragment::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        com.networkbench.agent.impl.instrumentation.f_2.e(
            HomeVoucherTopicFragment::class.java.name,
            "com.bradafen.home.fragment.HomeVoucherTopicFragment"
        )
        super.onResume()
        com.networkbench.agent.impl.instrumentation.f_2.f(
            HomeVoucherTopicFragment::class.java.name,
            "com.bradafen.home.fragment.HomeVoucherTopicFragment"
        )
    }

    override fun onStart() {
        com.networkbench.agent.impl.instrumentation.f_2.k().g(
            HomeVoucherTopicFragment::class.java.name,
            "com.bradafen.home.fragment.HomeVoucherTopicFragment", this
        )
        super.onStart()
        com.networkbench.agent.impl.instrumentation.f_2.h(
            HomeVoucherTopicFragment::class.java.name,
            "com.bradafen.home.fragment.HomeVoucherTopicFragment"
        )
    }

    /**
     * Reports the visibility flag to the same instrumentation before the super call.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        com.networkbench.agent.impl.instrumentation.f_2.l(isVisibleToUser, HomeVoucherTopicFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}
