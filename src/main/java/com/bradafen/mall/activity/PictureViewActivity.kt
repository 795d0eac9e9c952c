/*
 * Full-screen image viewer that pages through the images list passed in by the router. onCreate
 * injects the route arguments, inflates the binding, applies a dark status bar and then calls
 * initView and initListener. initView configures the banner pager with no auto-play, no looping
 * and no indicator, and it keeps a 1-based page counter in tvFlag. The close button ends the
 * activity.
 */
package com.bradafen.mall.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.adapter.CommonImgsBannerAdapter
import com.bradafen.mall.R
import com.bradafen.mall.databinding.MallActivityPictureViewBinding
import kotlin.jvm.JvmField

@Route(path = "/goods/picture_view")
class PictureViewActivity : BaseActivity() {
    /**
     * ARouter fills this in during inject; it stays null if the caller passed no list.
     */
    @Autowired
    @JvmField
    var images: ArrayList<String>? = null

    private lateinit var mBinding: MallActivityPictureViewBinding


    private fun initListener() {
        mBinding.ivClose.click {
            finish()
        }
    }

    private fun initView() {
        mBinding.bannerViewPager
            .setAutoPlay(false).setLifecycleRegistry(lifecycle)
            .setInterval(images?.size ?: 0)
            .setCanLoop(false)
            .setIndicatorVisibility(View.GONE)
            .setAdapter(CommonImgsBannerAdapter())
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                @SuppressLint("SetTextI18n")
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Position 0 of 3 images shows "1/3".
                    mBinding.tvFlag.text = "${position + 1}/${images?.size}"

                }
            })
            .create(images)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before initView, which hands images to the pager's create call.
        ARouter.getInstance().inject(this)
        mBinding = MallActivityPictureViewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Light status bar icons on a black status bar match the dark viewer.
        ImmersionBar.with(this).statusBarDarkFont(false).fitsSystemWindows(true)
            .statusBarColor(R.color.black).init()

        initView()
        initListener()
    }

}
