/*
 * Builds one FuCreditCardFragment per bank from productGroupByBank and pages them under a bank tab
 * strip. mBanks and mFragments are filled in the same order, so a pager position indexes both. The
 * apply button reads the current page's bank and the card that page's fragment reports as
 * selected, logs an analytics event, asks for the bank's apply URL and opens it in the web screen.
 * The title bar's right click opens ProgressOfQueryActivity.
 */
package com.bradafen.user.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.common.adapter.CommonPagerAdapter
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.ui.tablayout.SlidingTabLayout
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.fragment.FuCreditCardFragment
import com.bradafen.user.model.CreditCardBean
import com.bradafen.user.viewmodel.CreditCardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 信用卡办理: one tab per bank with its cards; apply opens the bank's apply page for the card shown. */
@Route(path = "/user/credit_card")
class FuCreditCardActivity : BaseActivity() {

    private val mViewModel: CreditCardViewModel by viewModel()
    private val mFragments = ArrayList<Fragment>()
    /**
     * Stays empty until the banks load, so apply does nothing before then.
     */
    private var mBanks: List<CreditCardBean> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_fu_credit_card)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(titleBar).init()
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: android.view.View?) = finish()

            override fun onRightClick(view: android.view.View?) = ProgressOfQueryActivity.start(this@FuCreditCardActivity)
        })
        val viewPager = findViewById<ViewPager>(R.id.vp_credit_card)
        mViewModel.loadingLiveData.observe(this) { if (it) showLoadingDialog() else dismissLoadingDialog() }
        mViewModel.productGroupByBank().observe(this) { banks ->
            mBanks = banks ?: emptyList()
            // Each bank is handed to its fragment as a Serializable argument under creditCardBean.
            mBanks.forEach { bank ->
                mFragments.add(FuCreditCardFragment().apply { arguments = Bundle().apply { putSerializable("creditCardBean", bank) } })
            }
            // The adapter is set only once data arrives, so the pager is empty until then.
            viewPager.adapter = CommonPagerAdapter(supportFragmentManager, 1, mFragments)
            // Keeps every bank page attached as the user moves between them; coerceAtLeast(1)
            // stops the limit from dropping below 1. E.g. 5 banks give 5, no banks give 1.
            viewPager.offscreenPageLimit = mFragments.size.coerceAtLeast(1)
            // Tab titles follow mBanks order; a bank with no name gets an empty tab title.
            findViewById<SlidingTabLayout>(R.id.tab_bank).setViewPager(viewPager, mBanks.map { it.bankName ?: "" }.toTypedArray())
        }
        findViewById<TextView>(R.id.tv_apply).click {
            val position = viewPager.currentItem
            val bank = mBanks.getOrNull(position) ?: return@click
            // instantiateItem is used to reach the fragment at the current position; a missing
            // fragment or no selected card means nothing happens.
            val card = (viewPager.adapter?.instantiateItem(viewPager, position) as? FuCreditCardFragment)?.getCurrentSelectCard() ?: return@click
            AnalyseUtil.fuCreditTraceEvent("bankCardApply", "${bank.bankName}${card.creditProductName}")
            // A null bank id or card type is sent as an empty string; a response without a url
            // opens nothing.
            mViewModel.getCardApplyUrl(bank.bankId ?: "", card.cardType ?: "").observe(this) {
                it?.url?.let { url -> RouterActivityStart.startWebActivity(url, card.creditProductName ?: "") }
            }
        }
    }
}
