/*
 * Shows one merchant's details on the "/goods/shop_details" route, using the merchantId passed in
 * as a route argument. onCreate injects that argument, inflates the binding, then runs initView,
 * initListener and initData in that order, so the loading state is already showing when the detail
 * LiveData is observed. Each result fills the text views and is kept in mMerchantDetailBean, which
 * the certificate row's click handler reads later.
 */
package com.bradafen.mall.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.background.b_2
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DateUtil
import com.bradafen.common.model.MerchantDetailBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.mall.R
import com.bradafen.mall.databinding.MallActivityShopDetailsBinding
import com.bradafen.mall.viewmodel.MerchantViewModel
import com.bradafen.ui.title.OnTitleBarListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 商户信息
 */

@Route(path = "/goods/shop_details")
@m_2
class ShopDetailActivity : BaseActivity(), OnTitleBarListener {

    @JvmField
    var _nbs_trace: a0? = null

    /**
     * ARouter.inject in onCreate fills this from the route extras; if the caller passed none it
     * stays 0, and 0 is still sent to getMerchantDetail.
     */
    @Autowired
    @JvmField
    var merchantId: Long = 0

    private val mViewModel by viewModel<MerchantViewModel>()

    /**
     * Null until the first detail arrives, and the certificate row ignores clicks while it is
     * null.
     */
    private var mMerchantDetailBean: MerchantDetailBean? = null

    private lateinit var mBinding: MallActivityShopDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(ShopDetailActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // Must run before initData, or the fetch would start with the default merchantId of 0.
        ARouter.getInstance().inject(this)
        mBinding = MallActivityShopDetailsBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init()

        // initView registers llParent with setLoadSir before showLoading, and initData's
        // showContent later switches that same container.
        initView()
        initListener()
        initData()
        c_2.c()
    }

    /**
     * Shows loading again and calls getMerchantDetail anew, which adds one more observe call for
     * each reload.
     */
    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        initData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        c_2.d(ShopDetailActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onResume() {
        c_2.f(ShopDetailActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    public override fun onStart() {
        b_2.l().c(ShopDetailActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    public override fun onStop() {
        b_2.l().d(ShopDetailActivity::class.java.name)
        super.onStop()
    }

    private fun initData() {
        // Uses this activity as the lifecycle owner, so results are delivered only while it is at
        // least started.
        mViewModel.getMerchantDetail(merchantId).observe(this) {
            showContent()
            mMerchantDetailBean = it
            // A null contact mobile shows as empty text.
            mBinding.tvTelephone.text = it.contactMobile ?: ""
            mBinding.tvName.text = it.name
            mBinding.tvStartTime.text = DateUtil.getDate(it.startTime)
            // A type of 1 picks the first label, and any other value, 0 included, picks the
            // second.
            mBinding.tvType.text = if (it.type == 1) "自营店铺" else "三方店铺"
        }
    }

    private fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(this)
        mBinding.rlCertInfo.click {
            // Any non-null list opens the picture viewer, so an empty list still opens it.
            if (mMerchantDetailBean?.certImgList != null) {
                RouterActivityStart.startPictureViewActivity(
                    mMerchantDetailBean?.certImgList as ArrayList<String>
                )
            }
        }
    }


    private fun initView() {
        setLoadSir(mBinding.llParent)
        showLoading()
    }


    /**
     * The title bar's left button closes the page.
     */
    override fun onLeftClick(v: View?) {
        finish()
    }

    override fun onRightClick(v: View?) {

    }

    override fun onTitleClick(v: View?) {

    }


}
