/*
 * Shows a paged carousel of credit card products taken from the fragment's arguments, with the
 * selected card's benefits below it in pages of three. initView reads the serialized
 * CreditCardBean and then calls initData. initData builds the banner and renders the first
 * product. After that, each page selection in the banner re-renders the benefits for the product
 * at that position. mCurrentCardBean holds the product last rendered and is what
 * getCurrentSelectCard hands out. mBinding is lateinit and is assigned only in onCreateView, so
 * initView must run after it.
 */
package com.bradafen.user.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.b_2
import com.networkbench.agent.impl.instrumentation.f_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.ui.bannerview.utils.BannerUtils
import com.bradafen.user.R
import com.bradafen.user.adapter.CreditCardBannerViewAdapter
import com.bradafen.user.adapter.MenuPagerAdapter
import com.bradafen.user.databinding.UserFragmentFuCreditCardBinding
import com.bradafen.user.model.CreditCardBean
import com.bradafen.user.model.CreditCardProduct
import com.bradafen.user.model.YufuCredit

import kotlin.math.ceil

@m_2
class FuCreditCardFragment : LazyFragment() {
    @JvmField
    var _nbs_trace: a0? = null
    private lateinit var mBinding: UserFragmentFuCreditCardBinding
    /**
     * Set on first load and on every page change. It becomes null whenever no product exists at
     * the chosen index.
     */
    var mCurrentCardBean: CreditCardProduct? = null
    /**
     * Comes only from the "creditCardBean" argument. When that argument is missing, this is null,
     * a null list is passed to create, and no benefits are drawn.
     */
    var creditCardBean: CreditCardBean? = null
    override fun getPageName(): String {
        return "信用卡办理页面"
    }

    /**
     * Left empty because all data arrives synchronously through arguments in initView.
     */
    override fun lazyLoadData() {

    }

    /**
     * 初始化信用卡轮播
     */
    private fun initBannerView(){
        mBinding.cardBanner.disallowParentInterceptDownEvent(true)// 允许滑动的时候，ScrollView不进行拦截
        mBinding.cardBanner
                .setIndicatorSliderGap(BannerUtils.dp2px(4f))
                .setAutoPlay(false)// 不自动轮播
                .setCanLoop(false)// 禁止循环
                .setPageMargin(BannerUtils.dp2px(16f))//左右margin
                .setRevealWidth(BannerUtils.dp2px(40f)) //左右页露出
                .setIndicatorView(mBinding.indicatorView)
                .setIndicatorSliderWidth(DisplayUtil.dp2px(6f))
                .setIndicatorSliderGap(DisplayUtil.dp2px(4f))
                .setLifecycleRegistry(lifecycle)
                .setRoundCorner(DisplayUtil.dp2px(12f))
                .setPageStyle(8)
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        b_2.n(position, this)
                        super.onPageSelected(position)
                        // The page position is used directly as an index into
                        // creditCardProductList. For an index past the end, getOrNull yields null,
                        // so mCurrentCardBean is cleared while the previous card's benefits stay
                        // on screen.
                        mCurrentCardBean = creditCardBean?.creditCardProductList?.getOrNull(position)
                        if (mCurrentCardBean != null)
                            initInterest(mCurrentCardBean!!)//对比权益
                        b_2.o()
                    }
                })
                ?.setAdapter(CreditCardBannerViewAdapter())
                ?.setIndicatorSliderColor(ContextCompat.getColor(requireContext(), R.color.common_color_main_15),
                        ContextCompat.getColor(requireContext(), R.color.common_color_light))
                ?.create(creditCardBean?.creditCardProductList)

    }

    /**
     * 初始化数据
     */
    private fun initData(){
        initBannerView()
        // Renders the first product directly. An empty or missing list leaves mCurrentCardBean
        // null and the benefit areas untouched.
        mCurrentCardBean = creditCardBean?.creditCardProductList?.getOrNull(0)
        if (mCurrentCardBean != null)
            initInterest(mCurrentCardBean!!)//对比权益
    }

    /**
     * 对比权益
     */
    @SuppressLint("SetTextI18n")
    private fun initInterest(cardBean: CreditCardProduct?){
        // The title is written before the empty-list check below, so it is set even when nothing
        // else is drawn.
        mBinding.tvCardName.text=cardBean?.creditProductName+"("+cardBean?.creditLevel+")"
        val bannerSize = creditCardBean?.creditCardProductList?.size ?: 0
        // This checks the whole product list, not the benefit lists of this card.
        if (bannerSize <= 0) return
        //卡权益
        val accumulativeList = cardBean?.yufuCreditList?.size ?: 0
        if (accumulativeList>0) {
            // Page count is ceil(count / 3). For example, 7 benefits give ceil(2.33) = 3 pages,
            // with one item on the last page. If the card has no yufuCreditList items, the adapter
            // is not replaced and the previous card's pages remain.
            val viewplager1Size = ceil(accumulativeList * 1.0 / MENU_PAGE_SIZE).toInt()
            mBinding.homeMenuViewpager1.adapter = MenuPagerAdapter(
                context as FragmentActivity, viewplager1Size,
                cardBean?.yufuCreditList
            )
        }
        //叠加权益/联名卡权益/统一视角权益
        val crossRightList = arrayListOf<YufuCredit>()
        if (cardBean?.bankUnionCreditList != null)
            crossRightList.addAll(cardBean?.bankUnionCreditList!!)
        if (cardBean?.bankRightList != null)
            crossRightList.addAll(cardBean?.bankRightList!!)
        val crossRightListSize = crossRightList.size
        if (crossRightListSize > 0) {
            mBinding.llBankRight.visibility = View.VISIBLE
        }else{
            mBinding.llBankRight.visibility = View.GONE
            // Returning here leaves homeMenuViewpager2 and menuIndicator with their previous
            // adapter and page count.
            return
        }
        val crossRightViewSize = ceil(crossRightListSize * 1.0 / MENU_PAGE_SIZE).toInt()
        // The extra label joins bankName, creditLevel and creditProductName with "+". Any null
        // part appears as the text "null".
        mBinding.homeMenuViewpager2.adapter = MenuPagerAdapter(
                context as FragmentActivity, crossRightViewSize, crossRightList,cardBean?.bankName+"+"+cardBean?.creditLevel+"+"+cardBean?.creditProductName
            )
        // The indicator receives the same page count as the adapter, so the two stay in step.
        mBinding.menuIndicator.setViewPager2(mBinding.homeMenuViewpager2,crossRightViewSize)

    }


    /**
     * Returns the product last rendered. It is null before the first render or after selecting a
     * position with no product.
     */
    fun getCurrentSelectCard(): CreditCardProduct? {
        return mCurrentCardBean
    }

    override fun initView() {
        val extras = arguments
        // The nullable cast turns a missing key into null instead of throwing. A stored value of
        // another type would still throw ClassCastException.
        creditCardBean=extras?.getSerializable("creditCardBean") as CreditCardBean?
        initData()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View{
        f_2.b(FuCreditCardFragment::class.java.name, "com.bradafen.user.fragment.FuCreditCardFragment", container)
        // Uses the fragment's layoutInflater rather than the inflater parameter. attachToRoot is
        // false because the returned root is added by the fragment manager.
        mBinding=UserFragmentFuCreditCardBinding.inflate(layoutInflater,container,false)

        f_2.c(FuCreditCardFragment::class.java.name, "com.bradafen.user.fragment.FuCreditCardFragment")
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        z_2.F(FuCreditCardFragment::class.java.name)
        super.onCreate(savedInstanceState)
        f_2.a(FuCreditCardFragment::class.java.name)
    }

    override fun onPause() {
        f_2.k().d(FuCreditCardFragment::class.java.name, this)
        super.onPause()
    }

    override fun onResume() {
        f_2.e(FuCreditCardFragment::class.java.name, "com.bradafen.user.fragment.FuCreditCardFragment")
        super.onResume()
        f_2.f(FuCreditCardFragment::class.java.name, "com.bradafen.user.fragment.FuCreditCardFragment")
    }

    override fun onStart() {
        f_2.k().g(FuCreditCardFragment::class.java.name, "com.bradafen.user.fragment.FuCreditCardFragment", this)
        super.onStart()
        f_2.h(FuCreditCardFragment::class.java.name, "com.bradafen.user.fragment.FuCreditCardFragment")
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        f_2.l(isVisibleToUser, FuCreditCardFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * Number of items per benefit page, used by both page-count calculations in initInterest.
         */
        const val MENU_PAGE_SIZE = 3
    }


}
