package com.bradafen.home.activity

import com.alibaba.android.arouter.facade.template.ISyringe

class `HomePreviewActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as HomePreviewActivity?
        substitute!!.previewId = substitute.intent.getIntExtra("previewId", substitute.previewId)
        substitute.popId = substitute.intent.getIntExtra("popId", substitute.popId)
    }
}
