/*
 * A lazily loaded home screen fragment that shows a list of page modules followed by a paged list
 * of nearby merchants. On first show it sends an index request. The location callback and
 * pull-to-refresh send it again, and the adapter's load-more module then pulls merchant pages one
 * after another. Location, city id and the converted coordinate pair are shared fields read by
 * every request builder. On each resume a chain runs in order: a persisted disclaimer flag, then
 * login, then the appId 1 authorization. That chain ends in the location permission request and
 * card SDK auto-login.
 */
package com.bradafen.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.f_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.tbruyelle.rxpermissions3.RxPermissions
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.model.Module
import com.bradafen.common.utils.ApiAMapLocationUtils
import com.bradafen.common.utils.AppUtils
import com.bradafen.common.utils.CardCreatorUtils
import com.bradafen.common.utils.LogUtil
import com.bradafen.common.utils.UserManager
import com.bradafen.common.widget.LoadMoreView
import com.bradafen.home.adapter.ProviderFukaAdapter
import com.bradafen.home.databinding.FukaFragmentBinding
import com.bradafen.home.dialog.AuthTipsDialog
import com.bradafen.home.dialog.DisclaimerTipsDialog
import com.bradafen.home.model.AppAuthModel
import com.bradafen.home.model.BrandMerchant
import com.bradafen.home.model.FuKaMerchantData
import com.bradafen.home.model.HomeBanner
import com.bradafen.home.model.HomeMenu
import com.bradafen.home.model.HomePatchArea
import com.bradafen.home.model.HomeTopComponent
import com.bradafen.home.model.IHomeRecommendType
import com.bradafen.home.model.MerchantItem
import com.bradafen.home.model.MerchantTitle
import com.bradafen.home.model.SpecialMerchant
import com.bradafen.home.model.request.FuKaIndexReq
import com.bradafen.home.viewmodel.FukaViewModel
import com.bratenix.card.sdk.entity.GdLatLong
import com.bratenix.card.sdk.entity.MerchantEntity
import com.bratenix.card.sdk.utils.LocationUtil
import com.bratenix.card.sdk.utils.MerchantManager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The router path lets this fragment be created by route string rather than by class reference.
 */
@Route(path = "/fuka/Fuka")
class FukaFragment : LazyFragment() {

  private lateinit var mBinding: FukaFragmentBinding
  private lateinit var mAdapter: ProviderFukaAdapter
  private lateinit var mLayoutManager: LinearLayoutManager
  /**
   * Rebuilt from scratch on every index response, so it only ever holds module rows, never
   * merchant rows.
   */
  private lateinit var mHomeData: MutableList<IHomeRecommendType>
  private val mViewModel: FukaViewModel by viewModel()
  private var rxPermissions: RxPermissions? = null
  /**
   * Replaced by the id that MerchantManager returns for the located city name; until a location
   * fix arrives, requests carry this default.
   */
  private var cityId: String = "13"
  var address: String = ""
  var city: String = ""


  /**
   * Fallback coordinates used until the location callback overwrites them; they feed the initial
   * converted pair and the merchant screen opened by startMerchant.
   */
  var latitude: Double = 39.903212
  var longitude: Double = 116.507979


  /**
   * Reset to 0 on refresh and before a location-triggered reload; onLoadMore increments it before
   * requesting, so the first merchant page requested is 1.
   */
  private var mPage: Int = 0
  private var mIsRefresh: Boolean = false
  private lateinit var ampLocationUtils: ApiAMapLocationUtils
  /**
   * Converted pair produced by LocationUtil.bd_encrypt; the request builders read index 0 as
   * latitude and index 1 as longitude, and send empty strings while it is null.
   */
  private var mLatLngArray: DoubleArray? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    f_2.b(FukaFragment::class.java.name, "com.bradafen.home.fragment.FukaFragment", container)
    mBinding = FukaFragmentBinding.inflate(layoutInflater, container, false)
      var view=mBinding.root
    f_2.c(FukaFragment::class.java.name, "com.bradafen.home.fragment.FukaFragment")
      return view
  }

  /**
   * initAmpLocation runs before initRecyclerView; its callback only fires later, and by then the
   * adapter it reloads into exists.
   */
  override fun initView() {
    super.initView()
    setLoadSir(mBinding.fukaRefreshLayout)
    showLoading()
    //透明状态栏
    ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
    initAmpLocation()
    initRecyclerView()
    // Any "fuka_merchant" bus event opens the merchant screen with the current coordinates, the
    // same action as tapping the search bar.
    EventBus.with<String>("fuka_merchant").observe(this, Observer {
      startMerchant()
    })
  }

  /**
   * The index request is sent before the observers are attached; a result that arrives later still
   * reaches them.
   */
  override fun lazyLoadData() {
    getHomeIndexData()
    mViewModel.homePageIndexLiveData.observe(this, Observer {
      showContent()
      // Ends the refresh spinner whether the reload came from a pull, the location callback or the
      // first lazy load; a null list leaves the adapter unchanged.
      mBinding.fukaRefreshLayout.finishRefresh()
      it?.let { list ->
        handleHomeRecommendData(list)
      }
    })
    // An error closes both the refresh and the load-more indicators so neither stays spinning
    // behind the error page.
    mViewModel.errorLiveData.observe(this, Observer {
      mBinding.fukaRefreshLayout.finishRefresh()
      mBinding.fukaRefreshLayout.finishLoadMore()
      showError(it)
    })
  }

  var shopType: String = ""

  private var offlineConsumptionPatterns: String = ""

  private fun initLoadMore() {
    var loadMoreModule = mAdapter.loadMoreModule
    var loadMoreView: LoadMoreView = LoadMoreView()
    mAdapter.loadMoreModule.loadMoreView = loadMoreView

    loadMoreModule.setOnLoadMoreListener {
      mIsRefresh = false
      onLoadMore()
    }
    // With auto load and loading allowed on a page that is not full, a short module list still
    // makes the first merchant page load without any scrolling.
    loadMoreModule.isAutoLoadMore = true
    loadMoreModule.isEnableLoadMoreIfNotFullPage = true
  }

  private fun initRecyclerView() {
    mBinding.rlSearch.setOnClickListener {
      startMerchant()
    }
    mAdapter = ProviderFukaAdapter(activity, this)
    initLoadMore()
    var mRecyclerView = mBinding.fukaRecyclerView
    mRecyclerView.setItemViewCacheSize(20)
    mLayoutManager = LinearLayoutManager(activity)
    mBinding.fukaRecyclerView.layoutManager = mLayoutManager
    mRecyclerView.adapter = mAdapter
    // The refresh layout's own load-more is turned off, so paging comes only from the adapter's
    // load-more module.
    mBinding.fukaRefreshLayout.setEnableAutoLoadMore(false)
    // A refresh reloads only the index; setNewInstance then drops the old merchant rows, and
    // load-more fetches them again from page 1.
    mBinding.fukaRefreshLayout.setOnRefreshListener {
      //刷新
      mIsRefresh = true
      mPage = 0
      getHomeIndexData()
    }
  }

  private var mAppAuthModel: AppAuthModel? = null

  /**
   * Set once login has been opened from here and never cleared in this class, so later resumes
   * while logged out do not reopen login.
   */
  private var isAuthToLogin: Boolean = false

  private fun loginShowAuth() {

    if (UserManager.isLogin()) {
      showAuthTipsDialog()
      return
    }
    if (isAuthToLogin) {
      return
    }
    isAuthToLogin = true
    UserManager.toLogin(requireActivity()) { }
  }

  private fun onLoadMore() {
    // Incremented before the request, so a page that fails is skipped on the next load-more call.
    mPage += 1
    getMerchantList()
  }


  private fun getMerchantList() {
    // Builds the same request shape as getHomeIndexData, with the converted coordinates formatted
    // as strings.
    var mFukaMerchantReg = mLatLngArray?.let {
      val lat = it[0]
      val lgt = it[1]
      val latlng = GdLatLong(lat, lgt)
      FuKaIndexReq(cityId, "", latlng.latitude.toString(), latlng.longitude.toString())
    } ?: FuKaIndexReq(cityId, "", "", "")
    // Each call observes a fresh LiveData from the view model, and each response is appended once.
    mViewModel.getMerchantList(mFukaMerchantReg!!, mPage).observe(this, Observer { data ->
      handleMerchantList(data)
      mAdapter.loadMoreModule?.loadMoreComplete()
      // An empty or null item list marks the end, so load-more stops asking for more pages.
      if (data.shopPageResult.items.isNullOrEmpty()) {
        mAdapter.loadMoreModule?.loadMoreEnd(false);
      }
    })
  }

  private fun getHomeIndexData() {
    var fuKaIndexReq = mLatLngArray?.let {
      val lat = it[0]
      val lgt = it[1]
      val latlng = GdLatLong(lat, lgt)
      FuKaIndexReq(cityId, "", latlng.latitude.toString(), latlng.longitude.toString())
    } ?: FuKaIndexReq(cityId, "", "", "")
    mViewModel.getHomePageIndex(fuKaIndexReq)
  }

  override fun getPageName(): String {
    return "福卡功能"
  }

  /***
   * 首页数据组装
   */
  @SuppressLint("NotifyDataSetChanged")
  private fun handleHomeRecommendData(list: List<Module>) {
    // Modules are kept in server order; any elementId not matched below is silently dropped.
    mHomeData = mutableListOf<IHomeRecommendType>()
    for (module in list) {
      when (module.elementId) {
        //顶部组件
        3L -> {
          mHomeData.add(HomeTopComponent(module))
        }
        //福卡菜单
        5L -> {
          mHomeData.add(HomeMenu(module))
        }
        //指定区域板块
        9L -> {
          mHomeData.add(HomePatchArea(module))
        }
        //首页banner
        7L -> {
          mHomeData.add(HomeBanner(module))
        }
        //品牌优选商户
        11L -> {
          mHomeData.add(BrandMerchant(module))
        }
        //专属优惠
        13L -> {
          mHomeData.add(SpecialMerchant(module))
        }
      }
    }

    // Replaces all adapter data, including any merchant rows appended earlier.
    mAdapter.setNewInstance(mHomeData)
  }

  /***
   * 商家列表数据组装
   */
  private fun handleMerchantList(data: FuKaMerchantData) {
    val merchantList = mutableListOf<IHomeRecommendType>()
    // Only the first merchant page adds the section title, so it appears exactly once above the
    // merchants.
    if (mPage == 1) {
      merchantList.add(MerchantTitle())
    }
    // Null items are skipped; a page whose items are all null still adds the title when it is page
    // 1.
    data.shopPageResult.items?.forEach {
      if (it != null) {
        merchantList.add(MerchantItem(it.shopInfo))
      }
    }
    // Appends after the existing rows so merchants follow the index modules.
    mAdapter.addData(merchantList)
  }


  private fun initAmpLocation() {
    // Converts the default coordinates right away, so even the first request carries a coordinate
    // pair before any fix.
    mLatLngArray = LocationUtil.bd_encrypt(latitude, longitude)
    ampLocationUtils = ApiAMapLocationUtils()
    // If the fragment has no activity yet, location is never started and the defaults remain.
    activity?.let { ampLocationUtils.start(it, object : ApiAMapLocationUtils.ApiAMapCallBack {
      override fun callBack(latitude: Double, longitude: Double, apiAddress: String?, cityName: String?) {
        this@FukaFragment.latitude = latitude
        this@FukaFragment.longitude = longitude
        LogUtil.d("Amap", "latitude=" + this@FukaFragment.latitude + "longitude=" + this@FukaFragment.longitude + "cityName=" + cityName + "apiAddress=" + apiAddress, true)
        address = apiAddress.toString();
        city = cityName.toString()
        // The city name gives the city id sent in every later request.
        var cityCode = MerchantManager.getInstance().getCityId(city)
        cityId = cityCode.toString()
        mBinding.fukaLacationTv.text = cityName
        mLatLngArray = LocationUtil.bd_encrypt(latitude, longitude)
        // Stops updates after the first fix, so each started location run gives one callback and
        // one reload.
        ampLocationUtils.mLocationClient?.stopLocation()
        //隐藏时不重新加载数据
        if (!isHidden) {
          mIsRefresh = true
          mPage = 0;
          getHomeIndexData()
        }
      }
    }) }
  }

  //申请定位权限
  @SuppressLint("CheckResult")
  internal fun requestLocation() {
    rxPermissions = RxPermissions(this)
    rxPermissions!!.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )?.subscribe { granted ->
      if (granted) {
        // Restarts the location client that was stopped after the previous fix, which produces one
        // more callback and one more reload.
        ampLocationUtils.mLocationClient?.startLocation()
      } else {
        // On refusal the dialog only offers the system settings page; location stays stopped.
        AlertDialog.Builder(requireContext()).setMessage("您禁止使用定位权限,将不能使用附近商户等相关功能").setPositiveButton("去设置") { _, _ ->
          AppUtils.startSetting(requireContext())
        }.show()
      }
    }
  }

  internal fun saveAuth() {
    // Does nothing unless showAuthTipsDialog has already stored the appId 1 entry.
    mAppAuthModel?.let {
      mViewModel.saveAppAuth(it.appId).observe(this, Observer {
        showToast("授权成功")
        // Marking the model agreed in memory makes onResume skip the prompt chain from now on.
        mAppAuthModel?.ifAgreed = 1
        //申请定位权限
        requestLocation()
        //自动登录
        CardCreatorUtils.cardCreator.sessionId(UserManager.sUserInfo?.sessionId)
        CardCreatorUtils.cardCreator.autoLogin(null)
      })
    }
  }


  private fun showAuthTipsDialog() {
    // Only the entry with appId 1 is acted on; if it is already agreed, the dialog is skipped and
    // permission plus auto-login run at once.
    mViewModel.getAppAuthList().observe(this, Observer { list ->
      for (auth in list) {
        //自动登录登录的 appId==1
        if (auth.appId == 1) {
          mAppAuthModel = auth
          if (auth.ifAgreed == 0) {
            AuthTipsDialog(requireContext(), { saveAuth() }, { }).show()
          } else {
            //申请定位权限
            requestLocation()
            //自动登录
            CardCreatorUtils.cardCreator.sessionId(UserManager.sUserInfo?.sessionId)
            CardCreatorUtils.cardCreator.autoLogin(null)
          }
        }
      }
    })
  }

  //是否同意免责声明
  private fun showDisclaimerTipsDialog() {
    DisclaimerTipsDialog(requireContext(), {
      // The flag is stored before moving on, so the disclaimer is shown once across launches once
      // it has been accepted.
      SpUtils.put(KEY_IS_AGREE_DISCLAIMER_TIPS, true)
      loginShowAuth()
    }, { }).show()
  }


  override fun onResume() {
    f_2.e(FukaFragment::class.java.name, "com.bradafen.home.fragment.FukaFragment")
    super.onResume()
    // Once authorization is agreed in memory, resume does nothing more; otherwise the chain reruns
    // on every resume.
    var auth = mAppAuthModel;
    if (auth != null && auth.ifAgreed == 1) {
          f_2.f(FukaFragment::class.java.name, "com.bradafen.home.fragment.FukaFragment")
        return
    }
    val isAgreeDisclaimerTips = SpUtils.getBoolean(KEY_IS_AGREE_DISCLAIMER_TIPS, false)
    if (isAgreeDisclaimerTips == false) {
      showDisclaimerTipsDialog()
    } else {
      loginShowAuth()
    }
    f_2.f(FukaFragment::class.java.name, "com.bradafen.home.fragment.FukaFragment")
  }

  private fun startMerchant() {
    var bundle = Bundle()
    var merchantEntity = MerchantEntity()
    // Raw fields are used here, not the converted pair sent with list requests.
    merchantEntity.longitude = longitude
    merchantEntity.latitude = latitude
    bundle.putSerializable("merchantEntity", merchantEntity)
    CardCreatorUtils.cardCreator.openMerchant(95, bundle)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the location client, which initAmpLocation created while the view was set up.
    ampLocationUtils.mLocationClient?.onDestroy()
  }

  /**
   * Keys for flags stored through SpUtils.
   */
  companion object {
    //是否同意免责声明
    const val KEY_IS_AGREE_DISCLAIMER_TIPS: String = "key_agree_disclaimer_tip"

    //是否同意授权
    const val KEY_IS_AGREE_AUTH_TIPS: String = "key_agree_auth_tip"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    z_2.F(FukaFragment::class.java.name)
    super.onCreate(savedInstanceState)
    f_2.a(FukaFragment::class.java.name)
  }

  override fun onStart() {
    f_2.k().g(FukaFragment::class.java.name, "com.bradafen.home.fragment.FukaFragment", this)
    super.onStart()
    f_2.h(FukaFragment::class.java.name, "com.bradafen.home.fragment.FukaFragment")
  }

  override fun onPause() {
    f_2.k().d(FukaFragment::class.java.name, this)
    super.onPause()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    f_2.l(isVisibleToUser, FukaFragment::class.java.name)
    super.setUserVisibleHint(isVisibleToUser)
  }
}
