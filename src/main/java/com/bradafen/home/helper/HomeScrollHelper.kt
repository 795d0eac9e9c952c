/*
 * Drives the home header's look from a RecyclerView's vertical scroll position. The constructor
 * takes views from an already inflated binding and converts dp sizes to pixels. initLayout places
 * the search bar at its unscrolled offset. The scroll listener then recomputes the to-top button,
 * header alphas, search background, bar translation and left margin from the total offset.
 */
package com.bradafen.home.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bradafen.base.extension.dp2px
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.base.utils.ResUtil
import com.bradafen.home.R
import com.bradafen.home.databinding.HomeFragmentVoucherTopicBinding

class HomeScrollHelper(binding: HomeFragmentVoucherTopicBinding, private val activity: Activity){

    private val mIvToTop = binding.ivToTop
    private val mSearchBarLayout = binding.searchContent
    private val mIvTopBg = binding.ivTopBg
    private val mStatusViewBar = binding.viewStatusBar
    private val mTitleBarBg = binding.titleBg
    private val mIvBackWhite = binding.ivBackWhite
    private val mIvBackBlack = binding.ivBackBlack
    private val homeSearchBg = binding.homeSearchBg

    private val toolbarHeight = activity.dp2px(50F)
    private  val minTranslationY = activity.dp2px(10F)


    private val mToTopVisibilityDistance = DisplayUtil.dp2px(600F)


    /**
     * 设置 layout 初始值
     */
    fun initLayout(){
        // Equals the translation the listener computes at offset 0, so the bar sits in place
        // before the first scroll.
        mSearchBarLayout.translationY = toolbarHeight
    }

    fun syncRecyclerViewScroll(recyclerView: RecyclerView) {
        // Each call adds another listener; state comes from the absolute offset rather than
        // summing dy.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val mDy = recyclerView.computeVerticalScrollOffset()
                var translationY = toolbarHeight - mDy * 0.7f
                if (mDy >= mToTopVisibilityDistance) {
                    mIvToTop.visibility = View.VISIBLE
                } else {
                    mIvToTop.visibility = View.GONE
                }
                // Assuming 1px per dp (toolbarHeight 50, minTranslationY 10): offset 40 gives 1 -
                // 20/40 = 0.5, offset 56 gives 0.3 and the outlined background, and offset 80 or
                // more gives 0. mDy / 2 is integer division.
                var bgAlpha = 1.0f - ((mDy / 2).toFloat() / (toolbarHeight - minTranslationY)).toFloat()
                bgAlpha = if (bgAlpha < 0) 0.0f else bgAlpha
                if(bgAlpha <= 0.3f){
                    homeSearchBg.background = ResUtil.getDrawable(R.drawable.home_search_round_line_bg)
                }else if(bgAlpha > 0.3f){
                    homeSearchBg.background = ResUtil.getDrawable(R.drawable.home_search_round_bg)
                }
                mIvTopBg.alpha = bgAlpha
                mStatusViewBar.alpha = 1.0f - bgAlpha
                mTitleBarBg.alpha = 1.0f - bgAlpha
                mIvBackBlack.alpha = 1.0f - bgAlpha
                // At offset 40 the bar sits at 50 - 28 = 22; past about 57 it clamps to 10.
                mSearchBarLayout.translationY = if(translationY < minTranslationY){ minTranslationY } else translationY
                val maxMargin= activity.dp2px(30f)
                // s reaches 1 once bgAlpha falls to 0.5, so the full 30dp margin arrives at half
                // fade.
                var s:Float = (1.0f - bgAlpha)*2
                s = if (s > 1) 1.0f else s
                val layoutParams = mSearchBarLayout.layoutParams as ConstraintLayout.LayoutParams
                // Only the start margin is set; top, right and bottom become 0.
                layoutParams.setMargins((maxMargin * s).toInt(), 0, 0, 0)
                mSearchBarLayout.layoutParams = layoutParams
            }
        })
    }
}
