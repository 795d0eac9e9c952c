/*
 * Shows a goods topic screen whose pages are built from sub-categories loaded for the routed
 * categoryId. onCreate injects the route extras before initData asks TopicViewModel for the topic,
 * so the request uses the routed id. When the category LiveData delivers a topic with
 * sub-categories, the list is replaced, the title and a full-width header image are set, and the
 * ViewPager and tab strip are built from that same list, so page i and title i match. A null
 * result shows the empty state, errorLiveData drives the error state, and a reload repeats the
 * request.
 */
package com.bradafen.mall.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.dialog.ShareBottomFragment
import com.bradafen.common.glide.GlideApp
import com.bradafen.common.http.Url
import com.bradafen.common.model.GoodsCategoryClassify
import com.bradafen.common.model.TopicBean
import com.bradafen.mall.R
import com.bradafen.mall.adapter.TopicPageAdapter
import com.bradafen.mall.databinding.MallActivityMallTopicBinding
import com.bradafen.mall.fragment.TopicFeedFragment
import com.bradafen.mall.viewmodel.TopicViewModel
import com.bradafen.ui.title.OnTitleBarListener
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/goods/topic")
class MallTopicActivity : BaseActivity() {
	private lateinit var mBinding: MallActivityMallTopicBinding
	private val mViewModel: TopicViewModel by viewModel()
	/**
	 * Sub-categories of the current topic. Both tab builders iterate over this list, so its order
	 * fixes the order of pages and titles.
	 */
	private var mCategoryList: MutableList<GoodsCategoryClassify> = mutableListOf()
	private var topicBean: TopicBean? = null
	/**
	 * Width-to-height ratio of the header image. On a 1080 px wide display the image is 1080 /
	 * 1.875 = 576 px tall.
	 */
	private val topIvRatio = 1.875f
	/**
	 * Set by ARouter injection from the route extras. It stays 0 if nothing sets it.
	 */
	@JvmField
	@Autowired
	var categoryId: Long = 0



	/**
	 * Builds one TopicFeedFragment per sub-category, passing the topic id as a string and the
	 * topic's classifyType.
	 */
	private fun createTabFragments(): ArrayList<Fragment> {
		val fragmentList = ArrayList<Fragment>()
		for (category in mCategoryList) {
			fragmentList.add(
				TopicFeedFragment.newInstance(
					categoryId.toString(),
					topicBean?.classifyType,
					category.goodsCategoryId,
					category.categoryClassifyName
				)
			)
		}
		return fragmentList
	}

	private fun createTabTitles(): Array<String> {
		val tabTitles = ArrayList<String>()
		for (category in mCategoryList) {
			tabTitles.add(category.categoryClassifyName)
		}
		return tabTitles.toTypedArray()
	}

	private fun initData() {
		mViewModel.getCategoryData(categoryId)
		mViewModel.categoryLiveData.observe(this, Observer {
			if (it == null) {
				showEmpty()
				return@Observer
			}
			showContent()
			// A topic with a null or empty sub-category list still shows content, but the title,
			// header and pages are left as they were.
			if (!it.goodsCategoryClassifyList.isNullOrEmpty()) {
				it.goodsCategoryClassifyList?.let { category ->
					mCategoryList.clear()
					mCategoryList.addAll(category)
				}
				topicBean = it
				mBinding.titleBar.setTitle(topicBean?.categoryTitle)
				//设置图片样式
				mBinding.ivImage.scaleType = ImageView.ScaleType.FIT_XY
				val layoutParams = mBinding.ivImage.layoutParams
				val width = DisplayUtil.getDisplayWidthInPx(this)
				// Height follows the display width so the image keeps its ratio. The float result
				// is truncated to an int below.
				val height = DisplayUtil.getDisplayWidthInPx(this) / topIvRatio
				layoutParams.width = width
				layoutParams.height = height.toInt()
				mBinding.ivImage.layoutParams = layoutParams
				GlideApp.with(this).load(topicBean?.backgroundImage).into(mBinding.ivImage)

				initViewPager()
			}
		})
	}

	private fun initListener() {
		mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
			override fun onLeftClick(view: View?) {
				finish()
			}

			override fun onTitleClick(view: View?) {
			}

			override fun onRightClick(view: View?) {
			}
		})
		mViewModel.errorLiveData.observe(this, Observer {
			showError(it)
		})
	}

	private fun initViewPager() {
		//设置进入后能预加载所有页面
		mBinding.vpContent.offscreenPageLimit = mCategoryList.size
		val pageAdapter = TopicPageAdapter(supportFragmentManager, 1)
		mBinding.vpContent.adapter = pageAdapter
		pageAdapter.setData(createTabFragments())
		// 绑定数据
		mBinding.tabLayout.setViewPager(mBinding.vpContent, createTabTitles())
		//设置默认页面
		mBinding.tabLayout.currentTab = 0
		//在 tabLayout 渲染完成后调用
		mBinding.tabLayout.post {
			updateTabTextStyle(0)
		}

		// Restyles the titles on each page selection, so the bold title follows the current page.
		// The other callbacks do nothing.
		mBinding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageSelected(position: Int) {
				updateTabTextStyle(position)
			}

			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
			}
		})
	}

	private fun share() {
		val url =
			Url.BASE_WAP_URL + "/yf_h5_multiply/yf_h5_activity_theme.html?from=Android_Topic" + "&activityId=" + categoryId + "&activityTitle=" + topicBean?.categoryTitle

		val shareDialog = ShareBottomFragment()
		shareDialog.setParams(
			mutableMapOf(
				"url" to url,
				"title" to (topicBean?.categoryTitle ?: ""),
				"imageRes" to R.mipmap.icon_launcher.toString(),
				"description" to "我在星河平台发现好物，绝对适合你，速来围观~"
			)
		)
		shareDialog.show(supportFragmentManager, "shareBottomFragment")
	}

	/**
	 * Bolds the title at position and sets every other title to normal, so only one tab is bold.
	 * It expects one title view per entry of mCategoryList.
	 */
	private fun updateTabTextStyle(position: Int) {
		for (i in mCategoryList.indices) {
			val textView: TextView = mBinding.tabLayout.getTitleView(i)
			if (position == i) {
				textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
			} else {
				textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
			}
		}
	}

	/**
	 * Injection runs before initData so categoryId holds the routed value when the request starts.
	 * setLoadSir gets the coordinator layout before the observer calls showEmpty or showContent.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ARouter.getInstance().inject(this)
		mBinding = MallActivityMallTopicBinding.inflate(layoutInflater)
		setContentView(mBinding.root)

		val mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true)
		mImmersionBar.titleBar(mBinding.titleBar).init()

		setLoadSir(mBinding.coordinator)

		initData()
		initListener()
	}

	/**
	 * Reloading requests the topic data again for the same categoryId.
	 */
	override fun onReloadData() {
		super.onReloadData()
		initData()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		return super.onKeyDown(keyCode, event)
	}

}
