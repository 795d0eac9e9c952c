/*
 * Copies the launching intent's "orderNo" extra into PaymentSuccessActivity.orderNo when ARouter
 * injects it. The current value is kept when the extra or bundle is missing.
 */
package com.bradafen.payment.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 自动绑定类
 */
class `PaymentSuccessActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is not a PaymentSuccessActivity.
        val substitute = target as PaymentSuccessActivity
        substitute.orderNo = substitute.intent.extras?.getString("orderNo", substitute.orderNo) ?: substitute.orderNo
    }
}
