/*
 * When ARouter injects ShopActivity, this reads merchantId as a long extra and memberName and
 * merchantImg as string extras, each keeping the field's current value when its extra is absent.
 */
package com.bradafen.mall.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService =
			ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as ShopActivity
		// getLongExtra needs no extras check: with no extras or no such key, it returns the
		// default passed, here the current merchantId.
		substitute.merchantId = substitute.intent.getLongExtra("merchantId", substitute.merchantId)
		// The string fields need the null check, since getString is called on the extras Bundle
		// itself.
		substitute.memberName =
			if (substitute.intent.extras == null) substitute.memberName else substitute.intent.extras!!.getString(
				"memberName",
				substitute.memberName
			)
		substitute.merchantImg =
			if (substitute.intent.extras == null) substitute.merchantImg else substitute.intent.extras!!.getString(
				"merchantImg",
				substitute.merchantImg
			)
	}
}
