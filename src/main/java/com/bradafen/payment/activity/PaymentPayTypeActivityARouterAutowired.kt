/*
 * Injects the "orderNo" intent extra into PaymentPayTypeActivity; when extras are missing or hold
 * no string under that key, the activity keeps the orderNo it already had.
 */
package com.bradafen.payment.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 自动绑定类
 */
class `PaymentPayTypeActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PaymentPayTypeActivity
        substitute.orderNo = substitute.intent.extras?.getString("orderNo", substitute.orderNo) ?: substitute.orderNo
    }
}
