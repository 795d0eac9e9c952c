/*
 * Injects the previewId and popId int extras of the launching intent into the fields of a
 * HomePreviewActivity.
 */
package com.bradafen.home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HomePreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if target is null or is not a HomePreviewActivity.
        val substitute = target as HomePreviewActivity?
        substitute!!.previewId = substitute.intent.getIntExtra("previewId", substitute.previewId)
        substitute.popId = substitute.intent.getIntExtra("popId", substitute.popId)
    }
}
