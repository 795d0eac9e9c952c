/*
 * Copies launch-intent extras into a DetailActivity's mSpuId and mAddFrom fields. When an extra is
 * absent, each field keeps its current value.
 */
package com.bradafen.mall.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DetailActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService =
			ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as DetailActivity
		substitute.mSpuId = substitute.intent.getLongExtra("mSpuId", substitute.mSpuId)
		// The extras bundle is checked for null first, because getString with a default is called
		// on that bundle. A null bundle leaves mAddFrom unchanged.
		substitute.mAddFrom =
			if (substitute.intent.extras == null) substitute.mAddFrom else substitute.intent.extras!!.getString(
				"mAddFrom",
				substitute.mAddFrom
			)
	}
}
