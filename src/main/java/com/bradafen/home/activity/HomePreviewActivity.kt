/*
 * Shows a preview of the home page for the previewId and popId passed in through ARouter, with
 * HomeViewModel doing all loading. onCreate injects those ids, builds the views and then starts
 * the index request. The index result becomes header settings plus a list of home modules, and if
 * it holds a recommendation module the paged feed is fetched and appended page by page as the list
 * scrolls. Pull-to-refresh sets mIsRefresh, resets the page to 1 and reloads the index, and the
 * index observer clears the flag and posts an event. Errors stop both loading indicators and show
 * the error state.
 */
package com.bradafen.home.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.tbruyelle.rxpermissions3.RxPermissions
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.dialog.AdvertisementDialog
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.extension.loadBg
import com.bradafen.common.model.Element
import com.bradafen.common.model.HomeModel
import com.bradafen.common.model.PageBean
import com.bradafen.common.model.PopAdBean
import com.bradafen.common.utils.UserManager
import com.bradafen.common.widget.LoadMoreView
import com.bradafen.home.R
import com.bradafen.home.adapter.FlipperAdapter
import com.bradafen.home.adapter.FlipperAdapter.OnItemClickListener
import com.bradafen.home.adapter.ProviderHomeAdapter
import com.bradafen.home.databinding.HomeFragmentHomePageBinding
import com.bradafen.home.model.HomeBanner
import com.bradafen.home.model.HomeBrand
import com.bradafen.home.model.HomeCoupon
import com.bradafen.home.model.HomeFeedGoods
import com.bradafen.home.model.HomeFeedTitle
import com.bradafen.home.model.HomeFeedTopic
import com.bradafen.home.model.HomeMenu
import com.bradafen.home.model.HomePatchArea
import com.bradafen.home.model.HomeSeckill
import com.bradafen.home.model.HomeTopComponent
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.viewmodel.HomeViewModel
import com.bradafen.home.widget.HomeItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

@m_2
@Route(path = "/home/preview")
class HomePreviewActivity : BaseActivity() {

    // 性能监测埋点
    @JvmField
    var _nbs_trace: a0? = null

    /**
     * Filled by ARouter's inject in onCreate; it stays 0 when no value is passed and goes as is to
     * the index preview request.
     */
    @Autowired
    @JvmField
    var previewId = 0 //预览id

    /**
     * Filled by the same injection; getPopAdPreviewData makes no request unless it is above 0.
     */
    @Autowired
    @JvmField
    var popId = 0 //弹窗id


    private val mViewModel: HomeViewModel by viewModel()

    private lateinit var mBinding: HomeFragmentHomePageBinding
    /**
     * Set only by handleHomeRecommendData from an elementId 19 module and read by
     * getRecommendGoodsList.
     */
    private var mRecommendId: Long = 0 // 推荐组件 Id

    //首页热搜词
    private lateinit var flipperAdapter: FlipperAdapter

    private lateinit var mAdapter: ProviderHomeAdapter
    /**
     * Rebuilt as a new list on every index result, so it holds only the modules of the latest
     * result.
     */
    private lateinit var mHomeData: MutableList<IHomeRecommendType>

    //猜你喜欢 page
    private var mPage = 1
    private lateinit var mLayoutManager: GridLayoutManager

    private var rxPermissions: RxPermissions? = null

    /**
     * Converted to pixels once; the back-to-top button is visible while the list's vertical scroll
     * offset is at or above it.
     */
    private val mToTopVisibilityDistance = DisplayUtil.dp2px(800F)

    //下拉刷新标记
    private var mIsRefresh = false



    // 获取首页组件数据
    private fun getHomeIndexData() {
        // The result arrives through homePageIndexLiveData, observed in initData; pull-to-refresh
        // and onReloadData reuse this call.
        mViewModel.getHomePageIndexPreview(previewId)
    }

    // 获取弹窗信息
    private fun getPopAdPreviewData() {
        if (popId > 0) {
            // A new LiveData is observed on each call, tied to this activity's lifecycle; a null
            // result shows no dialog.
            mViewModel.getPopAdPreview(popId).observe(this, {
                if (it != null) {
                    showPopAdDialog(it)
                }
            })
        }
    }

    // 获取推荐商品列表
    private fun getRecommendGoodsList() {
        // Without an elementId 19 module there is no recommendation feed, and load-more then ends
        // at once.
        if (mRecommendId > 0) {
            // mPage has already been advanced by onLoadMore or reset to 1 by refresh; the page
            // arrives through homeLikeLiveData.
            mViewModel.getHomeLikePreview(mRecommendId, mPage)
        } else {
            // Stops the refresh layout's footer and marks the adapter's load-more as ended, so no
            // further page is asked for.
            mBinding.mainRefreshLayout.finishLoadMore()
            mAdapter.loadMoreModule?.loadMoreEnd()
        }
    }


    private fun handleHomeRecommendData(data: HomeModel) {
        mHomeData = mutableListOf()
        data.modules.forEach {
            // Modules keep the order they arrive in; elementIds 21 and 1 only style the header,
            // and any id not listed here is dropped.
            when (it.elementId) {
                21L -> {
                    //扫一扫背景
                    it.background?.apply {
                        mBinding.llTop.loadBg(
                            this@HomePreviewActivity, this.image, this.color,
                            R.color.common_color_light
                        )
                    }
                }
                //搜索词
                1L -> it.displayText?.apply {
                    this.position?.let {
                        flipperAdapter.textViewGravity = it
                    }
                    this.value?.let {
                        // For example "a,b" gives two words and starts the flipper, while a single
                        // word is shown without flipping.
                        val texts = it.split(",")
                        flipperAdapter.hotList = texts as MutableList<String>
                        flipperAdapter.notifyDataSetChanged()
                        if (texts.size > 1) {
                            mBinding.hotSearchViewFlipper.startFlipping()
                        }
                    }
                }
                // 首页常规组件
                //会员中心
                5L -> mHomeData.add(HomeTopComponent(it))

                //图标导航
                7L -> mHomeData.add(HomeMenu(it))

                //优惠券
                9L -> mHomeData.add(HomeCoupon(it))

                //轮播图
                11L -> mHomeData.add(HomeBanner(it))

                //秒杀专区
                20L -> mHomeData.add(HomeSeckill(it))
                //空位广告
                15L -> mHomeData.add(HomePatchArea(it))

                //品牌推荐
                18L -> mHomeData.add(HomeBrand(it))

                //猜你喜欢
                19L -> {
                    mHomeData.add(HomeFeedTitle(it))
                    // The feed is asked for by the module's own id.
                    mRecommendId = it.componentId.toLong()
                }
            }
        }
        // Replaces the whole adapter list, so feed pages loaded before a refresh are dropped.
        mAdapter.setNewInstance(mHomeData)

        // Runs only after this result has had the chance to set mRecommendId.
        getRecommendGoodsList()
    }

    /**
     * Turns feed elements into rows: componentId 0 becomes a topic and 11 a goods card; null
     * elements and other ids are skipped, and the rows are appended after the current data.
     */
    private fun handleRecommendData(data: PageBean<Element>) {
        val items = mutableListOf<IHomeRecommendType>()
        data.items?.forEach {
            if (it?.componentId == 0) {
                items.add(HomeFeedTopic(it))
                //商品列表样式组件
            } else if (it?.componentId == 11) {
                items.add(HomeFeedGoods(it))
            }
        }
        mAdapter.addData(items)
    }

    private fun initData() {
        // The requests go out before the observers are added; LiveData hands its latest value to a
        // new active observer, so an early result still arrives.
        getHomeIndexData()
        getPopAdPreviewData()
        // Each index result ends the loading view and the refresh spinner, even when it is null.
        mViewModel.homePageIndexLiveData.observe(this, {
            showContent()
            mBinding.mainRefreshLayout.finishRefresh()
            it?.let {
                handleHomeRecommendData(it)

            }
            /**
             * 刷新列表
             */
            if (mIsRefresh) {
                mIsRefresh = false
                // Reached only after a pull-to-refresh, because only the refresh listener sets
                // mIsRefresh and it is cleared just before posting.
                EventBus.with<String>("home_recommend_feed_refresh_event")
                    .postStickyData("")
            }
        })
        mViewModel.homeLikeLiveData.observe(this, {
            handleRecommendData(it)
            mAdapter.loadMoreModule?.loadMoreComplete()
            mBinding.mainRefreshLayout.finishLoadMore()
            // A null or empty page ends load-more; a non-empty page leaves it open for the next
            // one.
            if (it.items.isNullOrEmpty()) {
                mAdapter.loadMoreModule?.loadMoreEnd(false)
            }
        })
        // Stops both the refresh and load-more indicators before showing the error state.
        mViewModel.errorLiveData.observe(this, {
            mBinding.mainRefreshLayout.finishRefresh()
            mBinding.mainRefreshLayout.finishLoadMore()
            showError(it)
        })
    }


    inner class FlipperItemClickListener : OnItemClickListener {
        override fun onItemClickListener(item: String) {
        }
    }


    private fun initFlipper() {
        flipperAdapter = FlipperAdapter(this)
        flipperAdapter.onItemClickListener = FlipperItemClickListener()
        mBinding.hotSearchViewFlipper.adapter = flipperAdapter
        // The incoming word slides up from 20dp below into place and the outgoing one from its
        // place to 20dp above, each over 400ms.
        val inAnimator = ObjectAnimator
            .ofFloat(
                mBinding.hotSearchViewFlipper,
                "translationY",
                DisplayUtil.dp2px(20F).toFloat(),
                0F
            )
        val outAnimator = ObjectAnimator
            .ofFloat(
                mBinding.hotSearchViewFlipper,
                "translationY",
                0F,
                -DisplayUtil.dp2px(20F).toFloat()
            )
        inAnimator.duration = 400
        outAnimator.duration = 400
        mBinding.hotSearchViewFlipper.setInAnimation(inAnimator)
        mBinding.hotSearchViewFlipper.setOutAnimation(outAnimator)
    }

    override fun onReloadData() {
        super.onReloadData()
        // Only the index is reloaded; the feed follows from handleHomeRecommendData.
        getHomeIndexData()
    }

    private fun initListener() {
        mBinding.tvBottomLogin.click {
            UserManager.toLogin(this)
        }
        // 扫一扫
        mBinding.ivHomeScan.click {
            // Without camera permission, an explanation dialog comes first and the system request
            // starts only from its right-hand button.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ConfirmOrCancelDialog.Build(this)
                    .setTip("使用扫一扫功能需要获取相机权限")
                    .setRightOnClickListener {
                        rxPermissions = RxPermissions(this)
                        // The Boolean grant result goes to CameraPermissionResultListener.
                        rxPermissions?.request(Manifest.permission.CAMERA)
                            ?.subscribe(CameraPermissionResultListener(this))
                    }
                    .createDialog()
                    .show()
            } else {
                ScanActivity.start(this)
            }
        }
        // 回到顶部
        mBinding.ivToTop.click {
            // The button itself is shown and hidden by the scroll listener below.
            mLayoutManager.smoothScrollToPosition(mBinding.mainRecyclerView, null, 0)
        }

        mBinding.mainRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, if dp2px gave 2400 for 800dp, the button shows from an offset of
                // 2400 and hides below it.
                val scrollY = recyclerView.computeVerticalScrollOffset().toInt()
                if (scrollY >= mToTopVisibilityDistance) {
                    mBinding.ivToTop.visibility = View.VISIBLE
                } else {
                    mBinding.ivToTop.visibility = View.GONE
                }
            }
        })
    }

    /**
     * 初始化加载更多
     */
    private fun initLoadMore() {
        mAdapter.loadMoreModule?.apply {
            loadMoreView = LoadMoreView()
            setOnLoadMoreListener {
                // This adapter listener and the refresh layout's footer listener both lead to
                // onLoadMore; clearing mIsRefresh means a pending index result will not post the
                // refresh event.
                mIsRefresh = false
                onLoadMore()
            }
            isAutoLoadMore = true
            // Load-more is not started while the rows do not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    /**
     * 加载更多
     */
    private fun onLoadMore() {
        // Advanced before the request, so the first load-more asks for page 2 after the initial
        // page 1.
        mPage++
        getRecommendGoodsList()
    }

    private fun initRecyclerView() {
        // Must exist before initLoadMore, which configures this adapter's loadMoreModule.
        mAdapter = ProviderHomeAdapter(this, null)
        initLoadMore()
        mBinding.mainRecyclerView.setItemViewCacheSize(20)
        mLayoutManager = GridLayoutManager(this, 2)
        mBinding.mainRecyclerView.layoutManager = mLayoutManager
        mBinding.mainRecyclerView.adapter = mAdapter
        mBinding.mainRecyclerView.addItemDecoration(HomeItemDecoration(16F))
        // The grid has two spans: item types 13 and 15 take one span so two sit side by side,
        // every other row takes both, and a position past the adapter's data also spans the full
        // row.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position < mAdapter.data.size) {
                    val type = mAdapter.data[position].getItemType()
                    // 这两种类型每行显示两个
                    if (type == 13 || type == 15) {
                        return 1
                    }
                }
                return 2
            }
        }
        mBinding.mainRefreshLayout.setEnableHeaderTranslationContent(false)
        // The refresh layout does not load more on its own; paging runs through the adapter's
        // load-more module and the footer listener below.
        mBinding.mainRefreshLayout.setEnableAutoLoadMore(false)
        mBinding.mainRefreshLayout.setOnRefreshListener { //下拉刷新
            mIsRefresh = true
            // A refresh starts the feed again at page 1, which handleHomeRecommendData requests
            // once the index returns.
            mPage = 1
            getHomeIndexData()
        }
        mBinding.mainRefreshLayout.setOnLoadMoreListener { //上拉加载
            mIsRefresh = false
            onLoadMore()
        }
    }

    private fun initView() {
        setLoadSir(mBinding.mainRefreshLayout)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(mBinding.viewStatusBar)
            .init()
        // Cleared by showContent in the index observer or replaced by showError.
        showLoading()
        initRecyclerView()
        initFlipper()
        initListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(HomePreviewActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // Must come before initData, which reads previewId and popId.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
        mBinding = HomeFragmentHomePageBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // initView creates the adapters and views that the observers in initData use, so it must
        // run first.
        initView()
        initData()
        c_2.c()
    }

    // 弹框处理
    private fun showPopAdDialog(it: PopAdBean) {
        AdvertisementDialog(this, it).show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(HomePreviewActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(HomePreviewActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        b_2.l().c(HomePreviewActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        b_2.l().d(HomePreviewActivity::class.java.name)
        super.onStop()
    }
}
