package com.bradafen.main.model

/**
 * 升级信息: code is the newest version code, period the days between prompts of an optional update.
 */
data class AppUpdateModel(
    var code: Int = 0,
    var ifForce: Int = 0, // 1 强制更新
    var period: Int = 0,
    var url: String = "",
    var versionName: String? = null,
    var content: String? = null // 更新说明
)
