/*
 * A logistics company entry whose code and name are both non-null.
 */
package com.bradafen.user.model

data class LogisticsCompanyBean(
    var code: String,
    var name: String
)
