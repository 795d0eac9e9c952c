/*
 * Copies the "orderStatus" int extra from the launching intent into OrderActivity.orderStatus, and
 * keeps the field's current value when the extra is absent; OrderActivity starts this through
 * ARouter's inject call in onCreate.
 */
package com.bradafen.user.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target has to be an OrderActivity, and a null target fails at the !! on the next
        // line.
        val substitute = target as OrderActivity?
        substitute!!.orderStatus = substitute.intent.getIntExtra("orderStatus", substitute.orderStatus)
    }

}
