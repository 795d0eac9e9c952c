/*
 * ARouter provider contract; userInfo returns the current UserInfo, or null.
 */
package com.bradafen.common.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.bradafen.common.model.UserInfo

/** 登录用户信息服务 (provider route "/user/userinfo") */
interface IUserInfoService : IProvider {
    fun userInfo(): UserInfo?
}
