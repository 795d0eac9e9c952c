/*
 * When ARouter injects CategoryListActivity, this copies the "searchParam" string extra into its
 * searchParam field, keeping the current value when the intent has no extras or lacks that key.
 */
package com.bradafen.mall.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CategoryListActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	override fun inject(target: Any?) {
		serializationService =
			ARouter.getInstance().navigation(SerializationService::class.java)
		// A target of any other type fails this cast with ClassCastException.
		val substitute = target as CategoryListActivity
		substitute.searchParam =
			if (substitute.intent.extras == null) substitute.searchParam else substitute.intent.extras!!.getString(
				"searchParam",
				substitute.searchParam
			)
	}
}
