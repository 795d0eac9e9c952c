package com.bradafen.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradafen.base.base.BaseActivity
import com.bradafen.user.viewmodel.OrderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** 退款/售后列表：每行售后单号与描述（第一页） */
@Route(path = "/user/refund_list")
class RefundListActivity : BaseActivity() {
    private val mViewModel: OrderViewModel by viewModel()

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, RefundListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "退款/售后"
        val list = ListView(this)
        setContentView(list)
        mViewModel.refundList(1).observe(this) { page ->
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
                page.items.orEmpty().map { "${it.refundSn}  ${it.detailDesc}" })
        }
    }
}
