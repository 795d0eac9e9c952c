package com.bradafen.user.arouterprovider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.bradafen.common.model.UserInfo
import com.bradafen.common.provider.IUserInfoService
import com.bradafen.common.utils.UserManager

/** Hands other modules the logged-in user (null when logged out). */
@Route(path = "/user/userinfo")
class UserServiceProvider : IUserInfoService {
    override fun init(context: Context?) {}

    override fun userInfo(): UserInfo? = UserManager.sUserInfo
}
