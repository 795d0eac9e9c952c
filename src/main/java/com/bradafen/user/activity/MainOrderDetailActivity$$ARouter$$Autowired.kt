/*
 * Fills MainOrderDetailActivity.mainOrderSn from the mainOrderSn string extra during inject,
 * keeping the current value when the extra is missing.
 */
package com.bradafen.user.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainOrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type fails this cast.
        val substitute = target as MainOrderDetailActivity?
        substitute!!.mainOrderSn = substitute.intent.getStringExtra("mainOrderSn") ?: substitute.mainOrderSn
    }

}
