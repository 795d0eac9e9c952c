/*
 * Holds member-related constants; it declares one storage key.
 */
package com.bradafen.common.utils

object MemberManager {
    /** SpUtils 键：最近登录的会员手机号 */
    const val MEMBER_PHONE = "member_phone"
}
