package com.bradafen.mall.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PictureViewActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	@Suppress("UNCHECKED_CAST")
	override fun inject(target: Any?) {
		serializationService =
			ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as PictureViewActivity
		// The "images" extra is a string list (a Serializable ArrayList); without it the field stays null.
		substitute.images = substitute.intent.getSerializableExtra("images") as ArrayList<String>?
	}
}
