/*
 * Shows a one-time onboarding pager of four bundled images and hands off to MainActivity once the
 * user taps the join button on the last page. The companion start stores an optional bundle under
 * the "pushNotifyDate" extra. The join click reads that extra back and forwards it with the
 * intent's data URI, so push and link payloads survive the pass through the guide. The pager's
 * page callback drives the button's visibility, and the inner adapter loads each drawable resource
 * into its page with Coil.
 */
package com.bradafen.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.ImageRequest
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.b_2
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.main.R
import com.bradafen.main.databinding.MainActivityGuideBinding
import com.bradafen.ui.bannerview.BaseBannerAdapter
import com.bradafen.ui.bannerview.BaseViewHolder

@m_2
class GuideActivity : BaseActivity() {

    @JvmField
    var _nbs_trace: a0? = null

    // 轮播图数据集合
    private val mGuideImgList = mutableListOf(
        R.mipmap.main_img_guide_1,
        R.mipmap.main_img_guide_2,
        R.mipmap.main_img_guide_3,
        R.mipmap.main_img_guide_4,
    )

    private lateinit var mBinding: MainActivityGuideBinding

    companion object {
        /**
         * The key used in putExtra must match the one read in the join click; when bundle is null
         * no extra is put, so getBundleExtra returns null there and MainActivity.start receives
         * null.
         */
        fun start(
            context: Context,
            bundle: Bundle?,
        ) {
            val intent = Intent(context, GuideActivity::class.java)
            bundle?.let { intent.putExtra("pushNotifyDate", it) }
            context.startActivity(intent)
        }
    }

    /***************************************************** 各种生命周期 开始 *****************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(GuideActivity::class.java.name);
        super.onCreate(savedInstanceState)
        // 解决重复启动应用
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The launch only brought an existing task forward, so the guide closes before
            // inflating anything; mBinding stays uninitialised, which is why everything touching
            // it comes after this return.
            finish()
            c_2.c()
            return
        }
        mBinding = MainActivityGuideBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this).init() // 状态栏设置
        initView()
        // finish runs right after starting MainActivity, so Back from the main screen does not
        // land on the guide again.
        mBinding.btnJoin.click {
            val extras = intent.getBundleExtra("pushNotifyDate")
            MainActivity.start(this, extras, intent.data)
            finish()
        }
        c_2.c()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        c_2.d(GuideActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    override fun onResume() {
        c_2.f(GuideActivity::class.java.name)
        super.onResume()
        c_2.g()
    }

    override fun onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(GuideActivity::class.java.name);
        super.onStart()
        c_2.i()
    }

    override fun onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(GuideActivity::class.java.name);
        super.onStop()
    }

    /***************************************************** 各种生命周期 结束 *****************************************************/

    /***************************************************** 私用方法 开始 *****************************************************/

    //初始化view
    private fun initView() {
        // Looping is disabled so page 0 and the last page are real ends, which the position check
        // in onPageSelected relies on; the adapter and callback are set in the chain before create
        // supplies mGuideImgList.
        mBinding.bannerGuide.apply {
            setCanLoop(false) //进入引导页的轮播不需要循环轮播
                .setIndicatorStyle(0)
                .setIndicatorSlideMode(3)
                .setIndicatorMargin(0, 0, 0, 100) //设置indicator外边距。
                .disallowParentInterceptDownEvent(true) //子view向父viewPage消费事件
                .setAdapter(BannerAdapter()) //设置适配器
                .setIndicatorSliderColor(
                    ContextCompat.getColor(this@GuideActivity, R.color.common_color_main_15),
                    ContextCompat.getColor(this@GuideActivity, R.color.common_color_light)
                ) // 指示器动态选中颜色
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // 在页面被选中时
                    override fun onPageSelected(position: Int) {
                        b_2.n(position, this)
                        super.onPageSelected(position)
                        // With four images only position 3 shows the button; swiping back to 0–2
                        // sets it to GONE, so it takes no layout space on earlier pages.
                        if (position == mGuideImgList.size - 1) {
                            mBinding.btnJoin.visibility = View.VISIBLE
                        } else {
                            mBinding.btnJoin.visibility = View.GONE
                        }
                        b_2.o()
                    }

                })
                .create(mGuideImgList) //设置数据源，并开始
        }
    }

    /***************************************************** 私用方法 结束 *****************************************************/

    /***************************************************** 内部类 开始 *****************************************************/

    /**
     * 引导页轮播图适配器
     */
    inner class BannerAdapter : BaseBannerAdapter<Int>() {

        /**
         * viewType is ignored, so every page inflates the same layout.
         */
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.main_item_guide;
        }

        override fun bindData(
            holder: BaseViewHolder<Int>,
            data: Int,
            position: Int,
            pageSize: Int
        ) {
            // data is the mipmap resource id taken from mGuideImgList; Coil accepts an Int
            // resource id and loads it asynchronously into the page's ImageView.
            val imgTarget = holder.findViewById<ImageView>(R.id.iv_guide)
            Coil.imageLoader(imgTarget.context).enqueue(
                ImageRequest.Builder(imgTarget.context).data(data).target(imgTarget).build()
            )
        }
    }

    /***************************************************** 内部类 结束 *****************************************************/


}
