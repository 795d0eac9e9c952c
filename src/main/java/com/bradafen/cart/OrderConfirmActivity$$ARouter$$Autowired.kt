/*
 * ARouter runs this to inject OrderConfirmActivity's parameters. It copies the orderConfirmBean
 * serializable extra from the activity's intent into the activity's field.
 */
package com.bradafen.cart

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.common.model.OrderConfirmBean

class `OrderConfirmActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A missing extra leaves the field null, and an extra of another type throws on the cast.
        val substitute = target as OrderConfirmActivity?
        substitute!!.orderConfirmBean = substitute.intent.getSerializableExtra("orderConfirmBean") as OrderConfirmBean?
    }
}
