/*
 * Loads one refund by the refundSn extra and shows its status, description, number, type, amount
 * and goods inside a page-state wrapper. loadData is the only fetch: it runs on create, on reload
 * from the error state and after a successful revoke, and each result goes through showDetail,
 * which rewrites every field. The revoke button is shown only for statuses in REVOCABLE and asks
 * for confirmation before calling refundRevoke.
 */
package com.bradafen.user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.utils.AmountUtils
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.model.RefundCloseTypeEnum
import com.bradafen.user.model.RefundDetailBean
import com.bradafen.user.model.RefundStatusEnum
import com.bradafen.user.model.getRefundStatusByCode
import com.bradafen.user.model.getRefundTypeByCode
import com.bradafen.user.viewmodel.OrderViewModel
import com.bradafen.user.widget.OrderGoodsView
import com.bradafen.webview.util.DetailDescFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 售后详情：状态、描述、售后单号/类型/金额、商品；进行中的申请可撤销 */
@Route(path = "/user/refund_detail")
class RefundDetailActivity : BaseActivity() {
    private val mViewModel: OrderViewModel by viewModel()
    /**
     * Empty when the extra is missing; requests are still sent with it.
     */
    private var refundSn = ""

    companion object {
        private const val KEY_REFUND_SN = "refundSn"
        /**
         * Statuses in which the request can still be revoked: waiting for the merchant, the
         * buyer's return or the platform audit.
         */
        private val REVOCABLE = setOf(RefundStatusEnum.WAIT_MERCHANT_AGREE.code, RefundStatusEnum.WAIT_BUYER_RETURN.code, RefundStatusEnum.WAIT_PLATFORM_AUDIT.code)

        fun start(context: Context, refundSn: String) {
            context.startActivity(Intent(context, RefundDetailActivity::class.java).putExtra(KEY_REFUND_SN, refundSn))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_refund_detail)
        refundSn = intent.getStringExtra(KEY_REFUND_SN) ?: ""
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) = finish()
        })
        findViewById<View>(R.id.tv_revoke).click {
            ConfirmOrCancelDialog.Build(this).setTip("确认撤销售后申请？").setRightOnClickListener {
                // Runs only when the dialog's right button is tapped.
                mViewModel.refundRevoke(refundSn).observe(this) {
                    showToast("撤销成功")
                    EventBus.with<Int>("order_status_update_event").postStickyData(1)
                    // Reloads, so a new status outside REVOCABLE hides the revoke button.
                    loadData()
                }
            }.createDialog().show()
        }
        // Any view model error switches the page to its error state, from which onReloadData
        // retries.
        mViewModel.errorLiveData.observe(this) { showError(it) }
        // sv_content is registered here, before the first showLoading and loadData.
        setLoadSir(findViewById(R.id.sv_content))
        showLoading()
        loadData()
    }

    override fun onReloadData() {
        super.onReloadData()
        showLoading()
        loadData()
    }

    private fun loadData() {
        mViewModel.refundDetail(refundSn).observe(this) { showDetail(it) }
    }

    private fun showDetail(bean: RefundDetailBean) {
        showContent()
        // A closed refund whose close type is one of the two refusal types reads as refused by the
        // merchant instead of the CLOSE status name.
        val refused = bean.refundStatus == RefundStatusEnum.CLOSE.code &&
            (bean.closeType == RefundCloseTypeEnum.AFTER_SALES_REFUSE.code || bean.closeType == RefundCloseTypeEnum.TAKE_DELIVERY_REFUSE.code)
        // An unknown status code shows an empty status.
        text(R.id.tv_refund_status, if (refused) "商家已拒绝" else getRefundStatusByCode(bean.refundStatus)?.value ?: "")
        text(R.id.tv_refund_desc, DetailDescFormatter.format(bean.detailDesc))
        text(R.id.tv_refund_sn, "售后单号 " + bean.refundSn)
        text(R.id.tv_refund_type, "售后类型 " + (getRefundTypeByCode(bean.refundType)?.value ?: ""))
        text(R.id.tv_refund_price, "退款金额 ¥" + AmountUtils.getAmountValue(bean.totalPrice))
        val goods = findViewById<LinearLayout>(R.id.ll_goods)
        // Cleared first because showDetail runs again after a revoke, which would otherwise add
        // the goods twice.
        goods.removeAllViews()
        bean.skuDetailList?.forEach { goods.addView(OrderGoodsView(this).apply { setData(it) }) }
        // Checked on every load, so the button follows the latest status.
        findViewById<View>(R.id.tv_revoke).visibility = if (bean.refundStatus in REVOCABLE) View.VISIBLE else View.GONE
    }

    private fun text(id: Int, s: CharSequence?) {
        findViewById<TextView>(id).text = s
    }
}
