/*
 * Fills MallTopicActivity.categoryId from the launch intent's "categoryId" long extra. The field's
 * current value is the default, so a missing extra leaves it unchanged.
 */
package com.bradafen.mall.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MallTopicActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService =
			ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as MallTopicActivity
		substitute.categoryId = substitute.intent.getLongExtra("categoryId", substitute.categoryId)
	}
}
