/*
 * When ARouter injects ShopDetailActivity, this sets merchantId from the intent's long extra of
 * that name, keeping the current value when the extra is absent.
 */
package com.bradafen.mall.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopDetailActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService =
			ARouter.getInstance().navigation(SerializationService::class.java)
		// A target of any other type fails this cast with ClassCastException.
		val substitute = target as ShopDetailActivity
		substitute.merchantId = substitute.intent.getLongExtra("merchantId", substitute.merchantId)
	}
}
