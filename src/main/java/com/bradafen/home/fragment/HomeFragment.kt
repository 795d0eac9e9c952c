/*
 * Home screen fragment that shows two banners, a paged voucher menu, a horizontal voucher list and
 * a tab pager with one feed fragment per product category. lazyLoadData, pull-to-refresh, a login
 * event and reload all call initData, which observes two view-model LiveData sources. The
 * home-config result goes through handleHomeData, which fills mCtgInfoList and the banners, and
 * then initViewPager builds tabs from that list, so that order must hold. The voucher result is
 * split between the menu and the list, and the bottom login bar follows the login state.
 */
package com.bradafen.home.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.m_2
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.base.utils.ResUtil
import com.bradafen.common.helper.BannerHelper
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.Element
import com.bradafen.common.model.Module
import com.bradafen.common.model.VoucherHomeButtonBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.UserManager
import com.bradafen.home.R
import com.bradafen.home.adapter.HomePageAdapter
import com.bradafen.home.adapter.provider.HomeVoucherAdapter
import com.bradafen.home.databinding.HomeFragmentHomeLayoutBinding
import com.bradafen.home.viewmodel.HomeViewModel
import com.bradafen.home.widget.HomeHorizontalDecoration
import com.bradafen.ui.bannerview.BannerViewPager
import com.bradafen.ui.pagemenu.holder.AbstractHolder
import com.bradafen.ui.pagemenu.holder.PageMenuViewHolderCreator
import org.koin.androidx.viewmodel.ext.android.viewModel

/***
 * 首页
 */
@m_2
@Route(path = "/home/TopicHome")
class HomeFragment : LazyFragment() {

    /**
     * Koin-provided view model whose error, voucher and home-config LiveData drive everything
     * initData renders.
     */
    private val mViewModel by viewModel<HomeViewModel>()

    /**
     * Set in onCreateView; every other method reads it, so they can only run once the view exists.
     */
    private lateinit var mBinding: HomeFragmentHomeLayoutBinding

    //商品分类数据
    private var mCtgInfoList: MutableList<Element> = mutableListOf()

    /**
     * Replaced with a new adapter on each non-empty initVoucherListData call; reading it before
     * the first such call throws.
     */
    private lateinit var mVoucherListAdapter: HomeVoucherAdapter
    /**
     * Updated with the selected tab index from onPageSelected.
     */
    private var currentPagePosition = 0
    /**
     * Builds one feed fragment per category, in list order, from its ids, classify type and name;
     * fragment i pairs with title i from createTabTitles because both walk mCtgInfoList the same
     * way. An empty list gives no fragments.
     */
    private fun createTabFragments(): ArrayList<HomeFeedFragment> {
        val fragments = ArrayList<HomeFeedFragment>()
        (0 until mCtgInfoList.size).forEach {
            fragments.add(HomeFeedFragment.newInstance(mCtgInfoList[it].ctgInfo.categoryId,
                mCtgInfoList[it].ctgInfo.classifyType,
                mCtgInfoList[it].ctgInfo.goodsCategoryId,
                mCtgInfoList[it].ctgInfo.cfName))
        }
        return fragments
    }

    /**
     * Titles are each category's cfName, in the same order as createTabFragments.
     */
    private fun createTabTitles(): Array<String> {
        val tabs = ArrayList<String>()
        (0 until mCtgInfoList.size).forEach {
            tabs.add(mCtgInfoList[it].ctgInfo.cfName)
        }
        return tabs.toTypedArray()
    }

    /**
     * Inflates the binding without attaching it to the container; its root becomes the fragment
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = HomeFragmentHomeLayoutBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    //处理首页数据
    private fun handleHomeData(list: List<Module>) {
        // Dispatches on elementId: 26 replaces the category list, and 11 and 15 feed banner one
        // and banner two; other ids are ignored. A later module with the same id overwrites an
        // earlier one.
        list.forEach {
            when (it.elementId) {
                26L -> {
                    //商品分类
                    mCtgInfoList = it.elements as MutableList<Element>
                }
                // The banner is made visible only for non-empty elements; nothing here hides it
                // again.
                11L -> {
                    //首页轮播图1
                    if (it.elements.isNotEmpty()) {
                        mBinding.homeBannerViewpager.visibility = View.VISIBLE
                    }
                    // Uses the activity lifecycle; the from value tells the two banner calls
                    // apart.
                    BannerHelper.initHomeBanner(requireActivity().lifecycle,
                        mBinding.homeBannerViewpager as BannerViewPager<Element>,
                        it.elements,
                        from = "home_banner")
                }
                15L -> {
                    //首页轮播图2
                    if (it.elements.isNotEmpty()) {
                        mBinding.homeBanner2Viewpager.visibility = View.VISIBLE
                    }
                    BannerHelper.initHomeBanner(requireActivity().lifecycle,
                        mBinding.homeBanner2Viewpager as BannerViewPager<Element>,
                        it.elements,
                        from = "home_banner2")
                }
            }
        }
    }

    /**
     * On login_event the Int payload is ignored and only UserManager's state matters: logged in
     * reloads via initData and hides the login bar, otherwise the bar is shown.
     */
    private fun initBus() {
        EventBus.with<Int>("login_event").observe(viewLifecycleOwner) {
            if (UserManager.isLogin()) {
                initData()
                mBinding.flBottomLogin.visibility = View.GONE
            } else mBinding.flBottomLogin.visibility = View.VISIBLE
        }
    }

    /**
     * Disables load-more so only pull-to-refresh applies, attaches the load-state views to
     * llBottom and starts in loading until initData's results call showContent, showEmpty or
     * showError.
     */
    override fun initView() {
        super.initView()

        ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
        mBinding.mainRefreshLayout.setEnableLoadMore(false)
        setLoadSir(mBinding.llBottom)
        mBinding.flBottomLogin.visibility = if (UserManager.isLogin()) View.GONE else View.VISIBLE
        showLoading()
        initBus()
        initListener()
    }

    private fun initData() {
        // On an error the refresh spinner is stopped before the error state is shown.
        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            mBinding.mainRefreshLayout.finishRefresh()
            showError(it)
        }

        //卡券首页导航和列表
        mViewModel.voucherListHomeButton().observe(viewLifecycleOwner) { data ->
            if (data != null) {
                // ordinaryType feeds the paged menu and specialType the horizontal list.
                initVoucherMenuData(data.ordinaryType)
                initVoucherListData(data.specialType)
            } else {
                // A null voucher result hides both voucher sections.
                mBinding.llVoucherMenu.visibility = View.GONE
                mBinding.rvVoucherList.visibility = View.GONE
            }
        }

        //首页配置
        mViewModel.getYflPageIndex().observe(viewLifecycleOwner) {
            // The spinner is stopped for both a result and a null.
            mBinding.mainRefreshLayout.finishRefresh()
            if (it != null) {
                showContent()
                // Must run before initViewPager, which reads the mCtgInfoList this fills.
                handleHomeData(it.modules)
                initViewPager()
            } else {
                showEmpty()
            }
        }
    }

    /**
     * Bolds and highlights the selected title and resets the others; it loops over the category
     * count, so it expects one tab title per category.
     */
    private fun updateTabTextStyle(position: Int) {
        (0 until mCtgInfoList.size).forEach { titlePosition ->
            mBinding.tabLayout.getTitleView(titlePosition).run {
                if (position == titlePosition) {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setTextColor(ResUtil.getColor(R.color.common_color_light))
                } else {
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    setTextColor(ResUtil.getColor(R.color.common_text_black))
                }
            }
        }
    }

    private fun initListener() {
        // Pull-to-refresh re-runs the full initData load.
        mBinding.mainRefreshLayout.setOnRefreshListener {
            initData()
        }
        mBinding.flBottomLogin.click { UserManager.toLogin(requireActivity()) }
    }

    /**
     * Base-class hook that triggers the first data load.
     */
    override fun lazyLoadData() {
        initData()
    }

    /**
     * 首页Tab
     */
    private fun initViewPager() {
        // Keeps every category page alive; with 5 categories up to 5 pages on each side are
        // retained.
        mBinding.vpContent.offscreenPageLimit = mCtgInfoList.size
        val pageAdapter =
            HomePageAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        mBinding.vpContent.adapter = pageAdapter
        pageAdapter.setData(createTabFragments())

        // Binds the tab strip to the pager with titles in the same order as the fragments.
        mBinding.tabLayout.setViewPager(mBinding.vpContent, createTabTitles())
        // Posted so titles are styled after the tab views exist, resetting selection to the first
        // tab.
        mBinding.tabLayout.post {
            updateTabTextStyle(0)
            mBinding.tabLayout.currentTab = 0
        }
        mBinding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps title styling and currentPagePosition in sync with swipes.
            override fun onPageSelected(position: Int) {
                updateTabTextStyle(position)
                currentPagePosition = position
            }
        })
    }

    /**
     * 首页卡券导航
     */
    private fun initVoucherMenuData(list: List<VoucherHomeButtonBean>?) {
        // A null or empty list returns early and leaves the menu's visibility unchanged.
        if (list.isNullOrEmpty()) {
            return
        }
        mBinding.llVoucherMenu.visibility = View.VISIBLE
        mBinding.homeMenuLayout.setPageData(list, object : PageMenuViewHolderCreator<VoucherHomeButtonBean> {
            // rootView!! throws if the menu passes a null view; each holder inflates
            // home_voucher_item from getLayoutId.
            override fun createHolder(rootView: View?): AbstractHolder<VoucherHomeButtonBean> =
                object : AbstractHolder<VoucherHomeButtonBean>(rootView!!) {

                    private var ivIcon: ImageView? = null
                    private var tvName: TextView? = null
                    private var tvCount: TextView? = null

                    // Looks up the three views once per holder so bindView only sets values.
                    override fun initView(itemView: View) {
                        ivIcon = itemView.findViewById(R.id.item_voucher_icon)
                        tvName = itemView.findViewById(R.id.item_voucher_title)
                        tvCount = itemView.findViewById(R.id.tv_voucher_count)
                    }

                    override fun bindView(holder: RecyclerView.ViewHolder?, data: VoucherHomeButtonBean, position: Int) {
                        tvName?.text = data.voucherTypeName
                        ivIcon?.run {
                            // Coil loads voucherImgMain into the icon asynchronously.
                            Coil.imageLoader(context)
                                .enqueue(ImageRequest.Builder(context).data(data.voucherImgMain).target(this).build())
                        }
                        // The badge shows only for a non-empty total that parses to more than
                        // zero, such as "3" becoming "3张"; a non-numeric string makes toInt throw
                        // NumberFormatException.
                        if (!data.availableVoucherTotal.isNullOrEmpty() && data.availableVoucherTotal!!.toInt() > 0) {
                            tvCount?.visibility = View.VISIBLE
                            tvCount?.text = "${data.availableVoucherTotal}张"
                        } else {
                            tvCount?.visibility = View.GONE
                        }
                        // Logged-in users open the voucher topic; others are sent to login.
                        holder?.itemView?.click {
                            if (UserManager.isLogin()) startVoucherTopicActivity(data)
                            else UserManager.toLogin(requireActivity())
                        }
                    }
                }

            override fun getLayoutId(): Int = R.layout.home_voucher_item
        })
        // The indicator is hidden when the menu ViewPager2 adapter has fewer than 2 items; with 2
        // or more it is shown and bound with that count.
        val pageAdapter = mBinding.homeMenuLayout.getViewPager2().adapter
        if (pageAdapter != null) {
            if (pageAdapter.itemCount < 2) {
                mBinding.homeMenuIndicator.visibility = View.GONE
            } else {
                mBinding.homeMenuIndicator.visibility = View.VISIBLE
                mBinding.homeMenuIndicator.setViewPager2(mBinding.homeMenuLayout.getViewPager2(), pageAdapter.itemCount)
            }
        }
    }

    /**
     * 卡券列表
     */
    private fun initVoucherListData(list: MutableList<VoucherHomeButtonBean>?) {
        // A null or empty list returns early, leaving the list's visibility unchanged.
        if (list.isNullOrEmpty()) {
            return
        }
        mBinding.rvVoucherList.visibility = View.VISIBLE
        with(mBinding.rvVoucherList) {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setLayoutManager(layoutManager)
            // The count check adds the 15f spacing only once, so repeated loads don't stack
            // decorations.
            if (itemDecorationCount == 0) addItemDecoration(HomeHorizontalDecoration(15f))
            mVoucherListAdapter = HomeVoucherAdapter()
            adapter = mVoucherListAdapter
            mVoucherListAdapter.setNewInstance(list)
            // Casts the tapped item and applies the same login gate as the menu items.
            mVoucherListAdapter.setOnItemClickListener { adapter, view, position ->
                val data = adapter.data[position] as VoucherHomeButtonBean
                if (UserManager.isLogin()) {
                    startVoucherTopicActivity(data)
                } else {
                    UserManager.toLogin(requireActivity())
                }
            }
        }
    }

    /**
     * Saves the voucher name, id and type to VoucherHelper, null when bean is null, and navigates
     * only when bean and goodsChannelId are both non-null.
     */
    internal fun startVoucherTopicActivity(bean: VoucherHomeButtonBean?){
        VoucherHelper.saveVoucherTemplateName(bean?.voucherTypeName)
        VoucherHelper.saveVoucherTemplateId(bean?.voucherId)
        VoucherHelper.saveVoucherTemplateType(bean?.voucherType)
        bean?.goodsChannelId?.run {
            RouterActivityStart.startVoucherTopicActivity(this)
        }
    }

    /**
     * Returns this screen's fixed page name.
     */
    override fun getPageName(): String = "首页商品分类"

    /**
     * After the base reload handling, returns to loading and fetches everything again.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        initData()
    }

}
