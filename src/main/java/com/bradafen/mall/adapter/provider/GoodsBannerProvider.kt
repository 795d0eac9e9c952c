/*
 * Draws the goods detail banner row: a horizontally paged BannerViewPager whose pages show either
 * an image or one shared video player. convert saves the cover image URL and rebuilds the banner
 * from the model's list, and the inner BannerAdapter binds each page, creating the VideoView and
 * its controller lazily on the first video page. The provider observes the activity lifecycle, so
 * ON_PAUSE pauses playback and ON_DESTROY releases the player, while the list adapter also calls
 * pauseVideo when the banner row detaches.
 */
package com.bradafen.mall.adapter.provider

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2

import coil.imageLoader
import coil.request.ImageRequest

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.model.ImgsRes
import com.bradafen.mall.R
import com.bradafen.mall.model.GoodsBannerModel
import com.bradafen.mall.model.IGoodsDetailType
import com.bradafen.mall.widget.FigureIndicatorView
import com.bradafen.ui.bannerview.BannerViewPager
import com.bradafen.ui.bannerview.BaseBannerAdapter
import com.bradafen.ui.bannerview.utils.BannerUtils
import com.bradafen.videoplayer.core.ijk.IjkPlayer
import com.bradafen.videoplayer.player.VideoView
import com.bradafen.videoplayer.ui.StandardVideoController
import com.bradafen.videoplayer.ui.component.CompleteView
import com.bradafen.videoplayer.ui.component.ErrorView
import com.bradafen.videoplayer.ui.component.GestureView
import com.bradafen.videoplayer.ui.component.PrepareView
import com.bradafen.videoplayer.ui.component.VodControlView
import com.zhpan.indicator.base.IIndicator

/**
 * 轮播
 */
class GoodsBannerProvider constructor(activity: Activity?) : BaseItemProvider<IGoodsDetailType>(),
    LifecycleObserver {
    /**
     * The cast throws unless a non-null FragmentActivity is passed; its lifecycle is used both for
     * the observer below and for the banner.
     */
    private val activity: FragmentActivity = activity as FragmentActivity
    private var mVideoController: StandardVideoController? = null
    private var mVideoView: VideoView<IjkPlayer>? = null
    /**
     * Overwritten on each convert and read when a video page binds, so every video page shows the
     * same cover image.
     */
    private var mVideoThumbUrl: String? = null


    /**
     * Registering here gives one observer per provider instance for the activity's whole life,
     * which is what makes onPause and onDestroy run.
     */
    init {
        this.activity.lifecycle.addObserver(this)
    }

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.mall_item_goods_banner

    override fun convert(helper: BaseViewHolder, data: IGoodsDetailType) {
        val model = data as GoodsBannerModel
        mVideoThumbUrl = model.getVideoThumbImg()
        initBanner(helper.getView(R.id.banner_view), model.getBannerList())
    }


    inner class BannerAdapter() : BaseBannerAdapter<ImgsRes>() {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.mall_item_banner_child
        }

        override fun bindData(
            holder: com.bradafen.ui.bannerview.BaseViewHolder<ImgsRes>, data: ImgsRes, position: Int, pageSize: Int
        ) {
            val videoContainer = holder.findViewById<FrameLayout>(R.id.video_container)
            val prepareView = holder.findViewById<PrepareView>(R.id.prepare_view)
            val ivThumb = prepareView.findViewById<ImageView>(R.id.thumb)
            val ivBanner = holder.findViewById<ImageView>(R.id.iv_banner)
            // A value of 1 marks a video entry; any other value is shown as a plain image with the
            // video container hidden.
            if (data.getIfViedo() == 1){
                videoContainer.visibility = View.VISIBLE
                ivBanner.visibility = View.GONE

                // One VideoView serves all video pages; it is created on first need and reused
                // afterwards.
                if (mVideoView == null) {
                    initVideo()
                }

                // A View can have only one parent, so the player is detached from the page it was
                // in before being added here at index 0, beneath the page's other children.
                if (mVideoView?.parent != null) {
                    (mVideoView?.parent as FrameLayout).removeView(mVideoView)
                }
                videoContainer.addView(mVideoView, 0)

                // 5: center-crop scale type
                mVideoView?.setScreenScaleType(5)

                mVideoController?.addControlComponent(prepareView, true)
                mVideoView?.setUrl(data.getUrl())

                //播放封面图
                val url = mVideoThumbUrl
                // The cover comes from mVideoThumbUrl, not from this entry's own URL.
                ivThumb.context.imageLoader.enqueue(
                    ImageRequest.Builder(ivThumb.context)
                        .data(url)
                        .target(ivThumb).build()
                )

                prepareView.setOnClickListener {
                    mVideoView?.start()
                }

                val muteSwitch = holder.findViewById<ImageView>(R.id.iv_mute_switch)
                muteSwitch.setOnClickListener {
                    // Toggles against the player's current state: muted becomes unmuted with the
                    // voice icon, and every other case, including no player, sets mute with the
                    // mute icon.
                    if (mVideoView != null && mVideoView!!.isMute) {
                        mVideoView?.isMute = false
                        muteSwitch.setImageResource(R.drawable.dkplayer_ic_voice)
                    } else {
                        mVideoView?.isMute = true
                        muteSwitch.setImageResource(R.drawable.dkplayer_ic_mute)
                    }
                }

            }else{
                videoContainer.visibility = View.GONE
                ivBanner.visibility = View.VISIBLE
                val url = data.getUrl()
                ivBanner.context.imageLoader.enqueue(
                    ImageRequest.Builder(ivBanner.context)
                        .data(url)
                        .target(ivBanner)
                        .placeholder(R.color.common_color_placeholder)
                        .error(R.color.common_color_placeholder)
                        .build()
                )
            }

        }

        override fun onViewDetachedFromWindow(holder: com.bradafen.ui.bannerview.BaseViewHolder<ImgsRes>) {
            super.onViewDetachedFromWindow(holder)
            // Runs for any detached page, image or video, and pauses the shared player whenever it
            // is playing.
            if (mVideoView != null && mVideoView!!.isPlaying) {
                mVideoView?.pause()
            }
        }

        private fun initVideo(){
            // Built with the activity as context so it is not tied to one page; the controller's
            // fixed components are added once here, while each page's prepare view is added at
            // bind time.
            mVideoView = VideoView(activity)
            mVideoController = StandardVideoController(activity)
            mVideoController?.addControlComponent(CompleteView(activity))
            mVideoController?.addControlComponent(ErrorView(activity))
            mVideoController?.addControlComponent(VodControlView(activity))//底部进度条
            mVideoController?.addControlComponent(GestureView(activity))//中间双击等操作
            mVideoController?.setCanChangePosition(true)//滑动进度条

            mVideoView?.isMute = true//视频静音
            mVideoView?.setVideoController(mVideoController)//设置控制器
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        pauseVideo()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        releaseVideo()
    }

    /**
     * 暂停
     */
    fun pauseVideo(){
        // Does nothing when no player has been created or when it is not playing.
        if (mVideoView != null && mVideoView!!.isPlaying) {
            mVideoView?.pause()
        }
    }

    /**
     * 释放
     */
    private fun releaseVideo(){
        // Called from ON_DESTROY; if no video page was ever bound, mVideoView is null and nothing
        // happens.
        mVideoView?.release()
    }

    //点击事件
    private fun onPageClicked(clickedView: View, position: Int) {
        //未实现点击
    }

    private fun initBanner(banner: BannerViewPager<ImgsRes>, list: List<ImgsRes>) {
        // The off-screen limit equals the list size, so for 4 entries all 4 pages stay built
        // instead of being recreated while swiping; looping and auto play are off, and the banner
        // is tied to the activity lifecycle.
        banner.setOffScreenPageLimit(list.size)
            .setScrollDuration(600)
            .setCanLoop(false)
            .setLifecycleRegistry(activity.lifecycle)
            .setIndicatorSlideMode(0)
            .setIndicatorGravity(4)
            .setAutoPlay(false)
            .setIndicatorView(setupIndicatorView(list))
            .disallowParentInterceptDownEvent(true)
            .setAdapter(BannerAdapter())
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    BannerUtils.log("position:${banner.currentItem}")
                }
            })
            .setOnPageClickListener { clickedView, position -> onPageClicked(clickedView, position) }
            .create(list)
    }

    private fun setupIndicatorView(list: List<ImgsRes>?): IIndicator {
        val indicatorView = FigureIndicatorView(context)
        indicatorView.setTextSize(context.resources.getDimensionPixelSize(R.dimen.common_text_10))
        indicatorView.setTextColor(Color.BLACK)
        // The background is set only when the list has more than one entry; a null or single-entry
        // list gets a bare black-text indicator.
        list?.takeIf { it.size > 1 }?.let {
            indicatorView.setBackgroundResource(R.drawable.mall_banner_indicator_bg)
        }
        return indicatorView
    }
}
