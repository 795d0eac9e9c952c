/*
 * Submits a refund or after-sales request for the order passed as an OrderRefundBean, and is
 * started for a result. It lists the order's goods, loads the maximum refund from
 * orderRefundPreInfo and the refund types from refundTypeList, then builds a RefundSaveReqBean
 * from the checked type, the sku ids and the reason. A successful save posts an order status
 * event, sets RESULT_OK and finishes.
 */
package com.bradafen.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.bus.EventBus
import com.bradafen.base.extension.click
import com.bradafen.common.utils.AmountUtils
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.model.OrderRefundBean
import com.bradafen.user.model.requset.RefundSaveReqBean
import com.bradafen.user.viewmodel.OrderViewModel
import com.bradafen.user.widget.OrderGoodsView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 申请退款/售后：orderRefund 为整单退款，否则为所带的单件商品；
 * 预览 (最多可退金额) → 选售后类型、填原因 → 提交
 */
class OrderRefundActivity : BaseActivity() {
    private val mViewModel: OrderViewModel by viewModel()

    companion object {
        private const val KEY_BEAN = "orderRefundBean"
        private const val KEY_TYPE = "refundType"

        // refundType preselects the matching type once the list loads; when no type matches, as
        // with the default -1 unless a type has that code, the first type is used.
        fun start(activity: Activity, bean: OrderRefundBean, requestCode: Int, refundType: Int = -1) {
            val intent = Intent(activity, OrderRefundActivity::class.java).putExtra(KEY_BEAN, bean).putExtra(KEY_TYPE, refundType)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_order_refund)
        // Without a bean there is nothing to show, so the screen closes at once.
        val bean = intent.getParcelableExtra<OrderRefundBean>(KEY_BEAN) ?: return finish()
        val presetType = intent.getIntExtra(KEY_TYPE, -1)
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) = finish()
        })
        val goods = findViewById<LinearLayout>(R.id.ll_goods)
        bean.orderDetailResList?.forEach { goods.addView(OrderGoodsView(this).apply { setData(it, bean.ifRedeem) }) }
        // A whole-order refund (orderRefund true) leaves single null; otherwise only the first
        // goods line is refunded, though every line is listed.
        val single = if (bean.orderRefund == true) null else bean.orderDetailResList?.firstOrNull()
        val orderSn = bean.orderSn ?: ""
        // The sku id goes through toInt for this call; with single null the sku argument is null.
        mViewModel.orderRefundPreInfo(orderSn, single?.skuId?.toInt()).observe(this) {
            findViewById<TextView>(R.id.tv_refund_price).text = "最多可退 ¥" + AmountUtils.getAmountValue(it.maxRefundPrice)
        }
        val rgType = findViewById<RadioGroup>(R.id.rg_refund_type)
        mViewModel.refundTypeList().observe(this) { list ->
            rgType.removeAllViews()
            // Each button id is code + 1 and submit subtracts 1 again; e.g. code 2 gives id 3 and
            // sends 2.
            list.forEach { rgType.addView(RadioButton(this).apply { id = it.code + 1; text = it.name }) }
            // The preset type is checked if the list has it, otherwise the first type; an empty
            // list leaves nothing checked.
            val preset = list.firstOrNull { it.code == presetType } ?: list.firstOrNull()
            preset?.let { rgType.check(it.code + 1) }
        }
        mViewModel.errorLiveData.observe(this) { showToast(it.message) }
        findViewById<View>(R.id.tv_submit).click {
            // With a type always checked after loading, this is reached only while the list is
            // empty or not yet loaded.
            if (rgType.checkedRadioButtonId == View.NO_ID) {
                showToast("请选择售后类型")
                return@click
            }
            // The sku list is the single item's skuId, or every goods line's, with null ids
            // skipped; the reason may be empty.
            val req = RefundSaveReqBean(
                orderSn, rgType.checkedRadioButtonId - 1,
                (single?.let { listOf(it) } ?: bean.orderDetailResList)?.mapNotNull { it.skuId },
                findViewById<EditText>(R.id.et_reason).text.toString(), null
            )
            mViewModel.refundSave(req).observe(this) {
                showToast("提交成功")
                // Posts 1 under order_status_update_event before returning RESULT_OK for the
                // caller's requestCode.
                EventBus.with<Int>("order_status_update_event").postStickyData(1)
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
