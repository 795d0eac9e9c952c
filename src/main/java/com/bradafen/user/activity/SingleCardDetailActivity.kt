/*
 * Shows the details of one voucher card that is passed in as a Parcelable extra, and lets the user
 * act on it. onCreate reads the bean and inflates the binding. initView then picks one of two
 * layouts by cardStatus and fills it, and initListener wires the view model's error and loading
 * streams, the title bar and the transaction row. setUnBindVoucherInfo and setVoucherInfo both
 * read the shared mSingleCardBean field. The first offers a bind dialog whose success path calls
 * the view model and closes the screen. The second stores voucher template data in VoucherHelper
 * and routes to the voucher topic screen.
 */
package com.bradafen.user.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.dialog.CommonVoucherBindDialog
import com.bradafen.common.extension.getExpireDate
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AmountUtils
import com.bradafen.user.R
import com.bradafen.user.databinding.UserActivitySingleCardDetailBinding
import com.bradafen.user.model.requset.AddSingleCardReqBean
import com.bradafen.user.viewmodel.SingleCardViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity is also registered with ARouter under this path, but onCreate reads the bean only
 * from the KEY_PARAMS_SINGLE_CARD_DATA extra, so any launch must supply it under that key.
 */
@Route(path = "/user/voucher_detail")
class SingleCardDetailActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initView and initListener run; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: UserActivitySingleCardDetailBinding
    /**
     * Set once from the intent in onCreate; it stays null when the extra is absent, and then every
     * ?.let block below does nothing.
     */
    private var mSingleCardBean: SingleCardBean? = null
    private val mViewModel: SingleCardViewModel by viewModel()

    companion object {

        // start writes and onCreate reads the bean under this same key, so the two must stay in
        // step.
        private const val KEY_PARAMS_SINGLE_CARD_DATA = "singleCardBean"

        // Wraps the bean in a Bundle as a Parcelable and starts this activity from the given
        // context.
        fun start(context: Context, singleCardBean: SingleCardBean) {
            val bundle = Bundle()
            val intent = Intent(context, SingleCardDetailActivity::class.java)
            bundle.putParcelable(KEY_PARAMS_SINGLE_CARD_DATA,singleCardBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        // Closes the passed activity regardless of the view argument.
        @JvmStatic
        fun onBackClicked(activity: SingleCardDetailActivity, view: View?) = activity.finish()
    }

    private fun initListener() {
        mViewModel.errorLiveData.observe(this) {
            showError(it)
        }
        // true shows the loading dialog and false dismisses it, so the view model must emit a
        // matching false after each true.
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        mBinding.titleBar.setOnTitleBarListener {
            finish()
        }
        // Opens the transaction list for the card number; both layout setters hide this row when
        // voucherType is 2, so it is reachable only for other types.
        mBinding.rlTrans.click {
            mSingleCardBean?.let {
                DigitalCardTransListActivity.start(this, it.cardNo)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mSingleCardBean?.let {
            // A cardStatus of 2 takes the unbound layout; any other value, 4 included, takes
            // setVoucherInfo.
            if (it.cardStatus == 2){
                setUnBindVoucherInfo()
            }else {
                setVoucherInfo()
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUnBindVoucherInfo() {
        mBinding.voucherCanUseLayout.root.visibility = View.GONE
        mBinding.voucherUnbindLayout.root.visibility = View.VISIBLE
        mBinding.voucherUnbindLayout.commonVoucherTag.text = mSingleCardBean?.voucherTypeName

        // For voucherType 2 the balance slot shows voucherName and its title is made INVISIBLE, so
        // it still keeps its space; other types show the converted balance.
        if (mSingleCardBean?.voucherType == 2) {
            mBinding.voucherUnbindLayout.tvCardBalance.text = mSingleCardBean?.voucherName
            mBinding.voucherUnbindLayout.tvCardBalanceTitle.visibility = View.INVISIBLE
            mBinding.rlTrans.visibility = View.GONE
        } else {
            mBinding.voucherUnbindLayout.tvCardBalanceTitle.visibility = View.VISIBLE
            // cardBalance is divided by 100 before formatting, for example 12345 becomes 123.45;
            // the !! means a null bean or cardBalance throws here for any type other than 2.
            mBinding.voucherUnbindLayout.tvCardBalance.text =
                AmountUtils.getAmountValue(mSingleCardBean?.cardBalance!!.toDouble() / 100) // 单位转换
            mBinding.rlTrans.visibility = View.VISIBLE
        }

        // Only the exact string CS02 gets the first label; any other cardType, null included, gets
        // the second.
        if (mSingleCardBean?.cardType == "CS02") {
            mBinding.voucherUnbindLayout.tvCardType.text = "电子券"
        } else {
            mBinding.voucherUnbindLayout.tvCardType.text = "实体券"
        }
        // The expiry text is set only for a non-empty date, with the suffix appended; otherwise
        // the layout's default text stays.
        if (mSingleCardBean?.cardExpiryDate.isNullOrEmpty().not()) {
            mBinding.voucherUnbindLayout.tvCouponDate.text =
                "${mSingleCardBean?.cardExpiryDate?.getExpireDate()}到期"
        }
        mBinding.voucherUnbindLayout.tvCardNum.text = mSingleCardBean?.cardNoShow
        // Tapping bind opens the confirmation dialog for the current bean; nothing happens if the
        // bean is null.
        mBinding.voucherUnbindLayout.tvBindCard.click {
            mSingleCardBean?.let { showBindCardTipDialog(it) }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setVoucherInfo() {
        mBinding.voucherCanUseLayout.root.visibility = View.VISIBLE
        mBinding.voucherUnbindLayout.root.visibility = View.GONE

        // Type 2 hides the face-value title and the transaction row and sets the button to the
        // redeem label; other types show the balance divided by 100 and the spend label.
        if (mSingleCardBean?.voucherType == 2) {
            mBinding.voucherCanUseLayout.voucherCanUseBalanceTv.text =
                mSingleCardBean?.voucherName
            mBinding.voucherCanUseLayout.voucherCanUseTitleTv.visibility = View.GONE  //持有面值
            mBinding.voucherCanUseLayout.voucherCanUseBindTv.text = "立即提兑"
            mBinding.rlTrans.visibility = View.GONE
        } else {
            mBinding.voucherCanUseLayout.voucherCanUseTitleTv.visibility = View.VISIBLE  //持有面值
            mBinding.voucherCanUseLayout.voucherCanUseBindTv.text = "立即消费"
            mBinding.voucherCanUseLayout.voucherCanUseBalanceTv.text =
                AmountUtils.getAmountValue(
                    mSingleCardBean?.cardBalance!!.toDouble() / 100
                )
            mBinding.rlTrans.visibility = View.VISIBLE
        }

        // The three VoucherHelper values are saved before the null check, so they are stored even
        // when goodsChannelId is null and return@click skips the navigation.
        mBinding.voucherCanUseLayout.voucherCanUseBindTv.click {
            VoucherHelper.saveVoucherTemplateName(mSingleCardBean?.voucherTypeName)
            VoucherHelper.saveVoucherTemplateId(mSingleCardBean?.voucherId)
            VoucherHelper.saveVoucherTemplateType(mSingleCardBean?.voucherType)
            mSingleCardBean?.let {
                // 消费 或者 提兑
                RouterActivityStart.startVoucherTopicActivity(it.goodsChannelId ?: return@click, openTab = "home")
            }
        }
        mBinding.voucherCanUseLayout.root.visibility = View.VISIBLE
        mBinding.voucherCanUseLayout.voucherCanUseCardNumTv.text =
            mSingleCardBean?.cardNoShow
        mBinding.voucherCanUseLayout.voucherTag.text =
            mSingleCardBean?.voucherTypeName
        if (mSingleCardBean?.cardType == "CS02") {
            mBinding.voucherCanUseLayout.voucherCanUseTypeTv.text = "电子券"
        } else {
            mBinding.voucherCanUseLayout.voucherCanUseTypeTv.text = "实体券"
        }
        if (mSingleCardBean?.cardExpiryDate.isNullOrEmpty().not()) {
            mBinding.voucherCanUseLayout.voucherCanUseDateTv.text =
                "${mSingleCardBean?.cardExpiryDate?.getExpireDate()}到期"
        }
        // Declared without a value so each branch must assign it exactly once; it becomes the
        // tag's left compound drawable at its intrinsic size.
        val unUseDrawable: Drawable
        // Status 4 switches to the disabled styling: white tag text, a disabled background, the
        // action button hidden, the state icon shown, and the title and balance centred.
        if (mSingleCardBean?.cardStatus == 4) {
            unUseDrawable = resources.getDrawable(R.mipmap.user_coupon_logo)
            mBinding.voucherCanUseLayout.voucherTag.setTextColor(
                resources.getColor(
                    R.color.common_white
                )
            )
            mBinding.voucherCanUseLayout.voucherTag.background =
                resources.getDrawable(R.drawable.user_voucher_disable)
            mBinding.voucherCanUseLayout.voucherCanUseBindTv.visibility = View.GONE
            mBinding.voucherCanUseLayout.voucherCanUseStateIv.visibility = View.VISIBLE
            mBinding.voucherCanUseLayout.voucherCanUseStateIv.setImageResource(R.mipmap.user_icon_voucher_disable)
            mBinding.voucherCanUseLayout.voucherItemLayout.background =
                resources.getDrawable(R.drawable.user_voucher_disable_bg)
            mBinding.voucherCanUseLayout.voucherCanUseTitleTv.gravity = Gravity.CENTER
            mBinding.voucherCanUseLayout.voucherCanUseBalanceTv.gravity = Gravity.CENTER
        } else {
            unUseDrawable = resources.getDrawable(R.mipmap.user_icon_can_use_voucher)
            mBinding.voucherCanUseLayout.voucherTag.setTextColor(
                resources.getColor(
                    R.color.common_color_light
                )
            )
            mBinding.voucherCanUseLayout.voucherTag.background =
                resources.getDrawable(R.drawable.user_voucher_can_use)
            mBinding.voucherCanUseLayout.voucherCanUseBindTv.visibility = View.VISIBLE
            mBinding.voucherCanUseLayout.voucherCanUseStateIv.visibility = View.GONE
            mBinding.voucherCanUseLayout.voucherItemLayout.background =
                resources.getDrawable(R.drawable.user_voucher_can_use_bg)
        }
        mBinding.voucherCanUseLayout.voucherTag.setCompoundDrawablesWithIntrinsicBounds(
            unUseDrawable,
            null,
            null,
            null
        )
    }

    /**
     * The trailing lambda handed to CommonVoucherBindDialog builds the bind request from the card
     * number and subscribes to the view model's result with this activity as the lifecycle owner.
     */
    private fun showBindCardTipDialog(singleCardBean: SingleCardBean) {
        CommonVoucherBindDialog(singleCardBean, this) {
            val requestBean = AddSingleCardReqBean(singleCardBean.cardNo)
            // On each emitted result it posts an empty string on the add_single_card_success
            // channel, opens the bind-success screen with that result, shows a toast and finishes
            // this activity.
            mViewModel.singleCardBindCard(requestBean).observe(this) {
                EventBus.with<String>("add_single_card_success")
                    .postStickyData("")
                RouterActivityStart.startBindSuccessActivity(it)
                showToast("绑定成功")
                finish()
            }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bean must be read before initView, which decides the layout from it.
        mSingleCardBean = intent.getParcelableExtra(KEY_PARAMS_SINGLE_CARD_DATA)
        mBinding = UserActivitySingleCardDetailBinding.inflate(
            layoutInflater
        )
        setContentView(mBinding.root)
        ImmersionBar
            .with(this)
            // 状态栏字体和图标变黑
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        // Both helpers dereference mBinding, so they must run only after the binding is inflated
        // and set as the content view.
        initView()
        initListener()

    }
}
