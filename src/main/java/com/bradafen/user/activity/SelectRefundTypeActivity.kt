/*
 * Lets the user choose between two refund types and passes the chosen RefundTypeEnum code to
 * OrderRefundActivity, along with the OrderRefundBean this screen was started with. start() puts
 * the bean into the intent under KEY_BEAN, and onCreate reads it back for both options.
 */
package com.bradafen.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.ui.title.TitleBar
import com.bradafen.user.R
import com.bradafen.user.model.OrderRefundBean
import com.bradafen.user.model.RefundTypeEnum

/** 已发货商品的售后：先选仅退款或退货退款，再进入申请页 */
class SelectRefundTypeActivity : BaseActivity() {
    companion object {
        private const val KEY_BEAN = "orderRefundBean"

        fun start(context: Context, bean: OrderRefundBean?) {
            context.startActivity(Intent(context, SelectRefundTypeActivity::class.java).putExtra(KEY_BEAN, bean))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_activity_select_refund_type)
        val bean = intent.getParcelableExtra<OrderRefundBean>(KEY_BEAN)
        findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) = finish()
        })
        findViewById<View>(R.id.tv_refund_money).click { select(bean, RefundTypeEnum.REFUND_MONEY.code) }
        findViewById<View>(R.id.tv_refund_goods_money).click { select(bean, RefundTypeEnum.REFUND_GOODS_MONEY.code) }
    }

    private fun select(bean: OrderRefundBean?, type: Int) {
        // Without a bean in the intent, both options do nothing.
        bean ?: return
        // Sets orderRefund to false on the bean before it is passed on.
        bean.orderRefund = false
        OrderRefundActivity.start(this, bean, 2, type)
        // Closes the chooser, so going back from the application screen skips it.
        finish()
    }
}
