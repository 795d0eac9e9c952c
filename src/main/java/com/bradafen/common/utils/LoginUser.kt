/*
 * Models the member-info reply and keeps only memberId from its nested userInfo object.
 */
package com.bradafen.common.utils

/**
 * /uc-api/uc/member/get-member-info 的返回：errorCode "0" 为成功
 */
data class LoginUser(
    val errorCode: String,
    val phone: String?,
    val token: String?,
    val userInfo: MemberInfo
) {
    data class MemberInfo(val memberId: Long)
}
