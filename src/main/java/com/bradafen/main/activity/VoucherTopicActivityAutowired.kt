/*
 * Copies the routed extras into a VoucherTopicActivity. mainTab and channelId come from the extras
 * bundle, and each keeps its current value when the key or the whole bundle is missing. goodsId
 * uses getLongExtra with its current value as the default.
 */
package com.bradafen.main.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * From class: VoucherTopicActivity
 */
class `VoucherTopicActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService :SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VoucherTopicActivity
        // For example, if the extras lack "mainTab", the field keeps "home".
        substitute.mainTab = substitute?.intent?.extras?.getString("mainTab", substitute.mainTab)?:substitute.mainTab
        substitute.channelId = substitute?.intent?.extras?.getString("channelId", substitute.channelId)?:substitute.channelId
        substitute.goodsId = substitute.intent.getLongExtra("goodsId", substitute.goodsId)
    }
}
