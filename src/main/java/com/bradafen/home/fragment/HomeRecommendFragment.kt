/*
 * Drives a home screen that shows server modules in a two-column grid and appends paged
 * recommended items below them. lazyLoadData requests the module index and observes three
 * HomeViewModel LiveData streams. Each index result rebuilds the list in handleHomeRecommendData,
 * which records mRecommendId and then requests a recommended page; handleRecommendData appends
 * that page. mPage and mRecommendId are shared by pull-to-refresh, both load-more listeners and
 * the error observer. mBinding, mAdapter and mSearchFlipperAdapter are lateinit, so onCreateView
 * and initView must run before any result arrives.
 */
package com.bradafen.home.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.dialog.VoucherTipDialog
import com.bradafen.common.model.Element
import com.bradafen.common.model.HomeModel
import com.bradafen.common.model.PageBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.UserManager
import com.bradafen.common.widget.LoadMoreView
import com.bradafen.home.activity.ScanActivity
import com.bradafen.home.adapter.FlipperAdapter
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
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.viewmodel.HomeViewModel
import com.bradafen.home.widget.HomeItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/home/Home")
class HomeRecommendFragment : LazyFragment() {
    /**
     * Koin injects this view model, which supplies the index, recommended-page, voucher and error
     * LiveData observed below.
     */
    private val mViewModel: HomeViewModel by viewModel()

    private lateinit var mBinding: HomeFragmentHomePageBinding
    private lateinit var mAdapter: ProviderHomeAdapter
    private lateinit var mSearchFlipperAdapter: FlipperAdapter

    //存储首页顶部模块数据
    private lateinit var mHomeData: MutableList<IHomeRecommendType>

    //这里要获取推荐数据的 id
    private var mRecommendId: Long = 0L

    /**
     * The result arrives asynchronously on homePageIndexLiveData, so first load, pull-to-refresh
     * and reload all pass through here.
     */
    private fun getHomeIndexData() {
        mViewModel.getHomePageIndex()
    }

    /**
     * Starts at 1, and each load-more increments it before requesting. The error observer steps it
     * back, so a failed page 3 request leaves it at 2 and the next load-more asks for page 3
     * again.
     */
    private var mPage = 1
    private var mIsRefresh = false

    /**优惠卷的弹框*/
    private var mVoucherTipDialog: VoucherTipDialog? = null

    //相机权限请求
    var rxPermissions: RxPermissions? = null

    private lateinit var mLayoutManager: GridLayoutManager
    /**
     * Scroll offset in pixels beyond which the back-to-top button shows; it is converted once,
     * when the fragment object is created.
     */
    private val mToTopVisibilityDistance = DisplayUtil.dp2px(800F)

    companion object {
        private const val TAG = "HomeFragment"
    }

    /**
     * 获取推荐的商品列表
     */
    private fun getRecommendGoodsList() {
        // With no recommendation id there is nothing to page. This happens before any index
        // result, or when the last index had no 19L module. The refresh layout and the adapter's
        // load-more module are then put into their finished, no-more-data state, and no request is
        // sent.
        if(mRecommendId <= 0L){
            mBinding.mainRefreshLayout.finishLoadMore()
            mBinding.mainRefreshLayout.setNoMoreData(true)
            mAdapter.loadMoreModule?.loadMoreEnd()
            return
        }
        // The response arrives on homeLikeLiveData and is appended by handleRecommendData.
        mViewModel.getHomeLike(mRecommendId, mPage)
    }

    /**
     * 处理首页的模块数据
     */
    private fun handleHomeRecommendData(model: HomeModel) {

        //解析数据
        mHomeData = mutableListOf()
        // Resetting before parsing means an index without a 19L module disables paging, instead of
        // reusing the previous id.
        mRecommendId = 0L

        // Modules are handled in list order, so mHomeData keeps the server's order. Element ids
        // with no branch here, 21L included, add no row.
        model.modules.onEach {
            when (it.elementId) {
                //此模块不在这里处理
                21L -> {
                }
                7L -> {
                    mHomeData.add(HomeMenu(it))
                }
                9L -> {
                    mHomeData.add(HomeCoupon(it))
                }
                11L -> {
                    mHomeData.add(HomeBanner(it))
                }
                20L -> {
                    mHomeData.add(HomeSeckill(it))
                }
                15L -> {
                    mHomeData.add(HomePatchArea(it))
                }
                18L -> {
                    mHomeData.add(HomeBrand(it))
                }
                // Adds the feed header and keeps its componentId for paging. If several 19L
                // modules appear, the last one's id wins.
                19L -> {
                    //推荐区域 model
                    mHomeData.add(HomeFeedTitle(it))
                    //拿到对于的 id 后拼接分页查询
                    mRecommendId = it.componentId.toLong()
                }
                //热门key词(模块)
                1L -> {
                    // The hot-keyword module only configures the search flipper and adds no list
                    // row. Its value is split on commas: "a,b,c" gives three keywords and starts
                    // flipping, while a single keyword stays still.
                    it.displayText?.let { display ->
                        display.value?.let { value ->
                            //设置显示位置
                            display.position?.let { position ->
                                mSearchFlipperAdapter.textViewGravity = position.toInt()
                            }
                            //设置数据列表
                            val items = value.split(",")
                            mSearchFlipperAdapter.hotList = items as MutableList<String>
                            mSearchFlipperAdapter.notifyDataSetChanged()
                            if (items.size > 1) {
                                mBinding.hotSearchViewFlipper.startFlipping()
                            }
                        }
                    }
                }
            }
        }

        // Replaces the whole list, dropping previously appended recommended rows, so a refresh
        // starts from the modules alone.
        mAdapter.setNewInstance(mHomeData)

        // Chains the recommended page right after the modules; on pull-to-refresh, mPage was
        // already reset to 1.
        getRecommendGoodsList()
    }

    /**
     * 处理推荐数据
     */
    private fun handleRecommendData(bean: PageBean<Element>) {

        // Only componentId 0 and 11 items become rows. Null items and other ids are dropped, so a
        // page can add fewer rows than it returned.
        val beans = mutableListOf<IHomeRecommendType>()
        bean.items?.onEach {
            if (it != null) {
                when (it.componentId) {
                    0 -> {
                        beans.add(HomeFeedTopic(it))
                    }
                    11 -> {
                        //商品是单独 model
                        beans.add(HomeFeedGoods(it))
                    }
                }
            }
        }
        // Appends after the existing rows; only setNewInstance in handleHomeRecommendData clears
        // them.
        mAdapter.addData(beans)
    }

    /**
     * 监听全局登录事件
     *  1. 监听优惠券的弹框是否需要弹出
     *  2. 监听全局 box 的隐藏显示
     */
    private fun initBus() {
        // Tied to the view lifecycle, so the observer goes away with the view. The Int payload is
        // ignored, and the login state is read from UserManager instead.
        EventBus.with<Int>("login_event").observe(viewLifecycleOwner) {
            //登录状态
            if (UserManager.isLogin()) {
                //显示优惠卷弹框，因为用户在没有登录的情况下它没有弹出
                showVoucherTipDialog()
                mBinding.flBottomLogin.visibility = View.GONE
            } else {
                mBinding.flBottomLogin.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化 flipper
     */
    private fun initFlipper() {
        // This must exist before the first index result, because handleHomeRecommendData writes
        // keywords and gravity into it.
        mSearchFlipperAdapter = FlipperAdapter(requireContext())
        mSearchFlipperAdapter.onItemClickListener = FlipperItemClickListener()
        mBinding.hotSearchViewFlipper.adapter = mSearchFlipperAdapter

        //动画添加
        val inAnim = ObjectAnimator.ofFloat(mBinding.hotSearchViewFlipper, "translationY", DisplayUtil.dp2px(20F).toFloat(), 0f).apply {
            // Each new keyword slides up 20dp into place while the previous one slides 20dp
            // further up and out, both over 400 ms.
            duration = 400
        }
        val outAnim = ObjectAnimator.ofFloat(mBinding.hotSearchViewFlipper, "translationY", 0f, -(DisplayUtil.dp2px(20F).toFloat())).apply {
            duration = 400
        }
        mBinding.hotSearchViewFlipper.inAnimation = inAnim
        mBinding.hotSearchViewFlipper.outAnimation = outAnim
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        mBinding.tvBottomLogin.click {
            UserManager.toLogin(requireActivity())
        }
        mBinding.rlSearch.click {
            //把当前显示的热搜关键词带到搜索页
            RouterActivityStart.startSearchActivity(mSearchFlipperAdapter.getCurrentItem())
        }
        // If CAMERA is already granted, the scanner opens directly. Otherwise a confirm dialog
        // explains why first, and its right button hands this fragment to
        // CameraPermissionClickListener.
        mBinding.ivHomeScan.click {
            //扫一扫
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                ScanActivity.start(requireActivity())
            } else {
                //未授权
                ConfirmOrCancelDialog.Build(requireActivity())
                    .setTip("使用扫一扫功能需要获取相机权限")
                    .setRightOnClickListener(CameraPermissionClickListener(this))
                    .createDialog()
                    .show()
            }
        }
        // Expands the app bar as well as scrolling the list to position 0, so the header is shown
        // again too.
        mBinding.ivToTop.click {
            //回到顶部
            mBinding.appbar.setExpanded(true)
            mLayoutManager.smoothScrollToPosition(mBinding.mainRecyclerView, null, 0)
        }

        //监听滚动情况，显示回到顶部按钮的显示隐藏状态
        mBinding.mainRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll step. For example, where 800dp equals 2400 px, the button
            // appears once the offset reaches 2400 and hides again below it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 获取RecyclerView上侧下划距离
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                //合适的值
                if (verticalScrollOffset >= mToTopVisibilityDistance) {
                    mBinding.ivToTop.visibility = View.VISIBLE
                } else {
                    mBinding.ivToTop.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The adapter loads more automatically, but not when the rows do not fill the screen. This
     * listener and the refresh layout's load-more listener advance the same mPage.
     */
    private fun initLoadMore() {
        //分页加载
        mAdapter.loadMoreModule?.run {
            mAdapter.loadMoreModule?.loadMoreView = LoadMoreView()
            //加载更多的监听
            setOnLoadMoreListener {
                mIsRefresh = false
                onLoadMore()
            }
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        // The adapter must be created before initLoadMore reads its load-more module.
        mAdapter = ProviderHomeAdapter(activity, this)
        initLoadMore()
        mBinding.mainRecyclerView.setItemViewCacheSize(20)
        // Two spans, so getSpanSize below returns either half width (1) or full width (2).
        mLayoutManager = GridLayoutManager(activity, 2)
        mBinding.mainRecyclerView.layoutManager = mLayoutManager
        mBinding.mainRecyclerView.adapter = mAdapter
        mBinding.mainRecyclerView.addItemDecoration(
            HomeItemDecoration(space = 16f)
        )
        // Item types 13 and 15 take one span, so two fit per row. Every other type, and any
        // position past the data such as the load-more footer, takes both spans.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position < mAdapter.data.size) {
                    val item = mAdapter.data[position] as IHomeRecommendType
                    when (item.getItemType()) {
                        13, 15 -> {
                            return 1
                        }
                    }
                }
                return 2
            }
        }

        //-------------------下拉刷新和加载更多 -------------------------------------
        //关闭自动加载更多
        mBinding.mainRefreshLayout.setEnableAutoLoadMore(false)
        // Resets paging to page 1 and reloads the index. The index observer then rebuilds the list
        // and requests page 1 again.
        mBinding.mainRefreshLayout.setOnRefreshListener {
            mIsRefresh = true
            mPage = 1
            getHomeIndexData()
        }

        //底部加载更多的监听
        mBinding.mainRefreshLayout.setOnLoadMoreListener {
            mIsRefresh = false
            // Incremented before the request so the error observer can undo it.
            mPage++
            getRecommendGoodsList()
        }
    }

    /**
     * Same paging step as the refresh layout's load-more listener, used by the adapter's own
     * load-more.
     */
    private fun onLoadMore() {
        mPage++
        getRecommendGoodsList()
    }

    /**
     * 条件过滤满足就弹，不满足不弹
     */
    private fun showVoucherTipDialog() {
        // Does nothing for guests. The dialog is created once and then reused across calls.
        if (!UserManager.isLogin()) return
        if (mVoucherTipDialog == null) {
            mVoucherTipDialog = VoucherTipDialog(requireContext())
        }
        // Each call observes the LiveData that getVoucherPageMine returns. The dialog shows only
        // when abandonedTotal is above zero.
        mViewModel.getVoucherPageMine().observe(viewLifecycleOwner) {
            //已失效的优惠券数量
            if (it.abandonedTotal!!.toInt() > 0) {
                mVoucherTipDialog?.show()
            }
        }
    }


    /**
     * Order matters: initRecyclerView creates mAdapter and mLayoutManager, which the listeners and
     * observers use. initFlipper must also finish before any index result arrives.
     */
    override fun initView() {
        super.initView()
        initBus()

        setLoadSir(mBinding.mainRefreshLayout)

        ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
        showLoading()
        initRecyclerView()
        initListener()

        initFlipper()

        //是否需要展示优惠卷
        showVoucherTipDialog()

        //登录状态处理 box
        if (!UserManager.isLogin()) {
            // The bottom login bar shows only for guests; the login_event observer updates it
            // later.
            mBinding.flBottomLogin.visibility = View.VISIBLE
        } else {
            mBinding.flBottomLogin.visibility = View.GONE
        }
    }

    /**
     * 数据请求操作
     */
    override fun lazyLoadData() {
        // Sends the first index request, then registers the observers that receive its result.
        getHomeIndexData()
        mViewModel.homePageIndexLiveData.observe(this) {
            showContent()
            mBinding.mainRefreshLayout.finishRefresh()
            // A null index result only ends the loading and refresh states, leaving the current
            // list untouched.
            if (it != null) {
                handleHomeRecommendData(it)
            }
        }
        //推荐商品数据请求
        mViewModel.homeLikeLiveData.observe(viewLifecycleOwner) {
            // Appends the rows first, then ends the load-more state. An empty or null page marks
            // the end, so no further pages are loaded automatically.
            handleRecommendData(it)
            mAdapter.loadMoreModule?.loadMoreComplete()
            mBinding.mainRefreshLayout.finishLoadMore()
            if (it.items.isNullOrEmpty()) {
                mAdapter.loadMoreModule?.loadMoreEnd()
            }
        }
        // Any error closes the refresh and load-more spinners before showError runs.
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            mBinding.mainRefreshLayout.finishRefresh()
            //当它触发错误展示的时候就把尾页不显示
            mBinding.mainRefreshLayout.finishLoadMore()
            mAdapter.loadMoreModule?.loadMoreComplete()
            // Past page 1, steps mPage back, so the next load-more retries the failed page.
            if (mPage > 1) mPage--
            showError(it)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. Every other method in this class relies on
        // mBinding, so this must run first.
        mBinding = HomeFragmentHomePageBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onReloadData() {
        super.onReloadData()
        // Only the index is requested again; the recommended page follows from
        // handleHomeRecommendData.
        getHomeIndexData()
    }

    override fun getPageName(): String {
        return "首页推荐主页"
    }
}
