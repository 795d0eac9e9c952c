/*
 * Puts settings, pickup-verification and password-reset requests to UserRepository behind
 * LiveData. Each method forwards its arguments unchanged and passes isShowLoading = true; only
 * getResetPasswordCaptcha and captchaForgetPassword also set isShowErrorToast.
 */
package com.bradafen.user.viewmodel

import androidx.lifecycle.LiveData
import com.bradafen.common.extension.requestAsLiveData
import com.bradafen.common.viewmodel.CommonViewModel
import com.bradafen.user.repo.UserRepository

/**
 * 设置、提货验证、重置密码
 */
class UserViewModel(private val repository: UserRepository) : CommonViewModel() {

    fun signOut(): LiveData<String> = requestAsLiveData({ repository.signOut() }, isShowLoading = true)

    fun getShipStockCaptcha(mobile: String): LiveData<String> =
        requestAsLiveData({ repository.getShipStockCaptcha(mobile) }, isShowLoading = true)

    /**
     * Argument order is captcha first, then mobile, the same as in captchaForgetPassword.
     */
    fun validateShipStockCaptcha(captcha: String, mobile: String): LiveData<String> =
        requestAsLiveData({ repository.validateShipStockCaptcha(captcha, mobile) }, isShowLoading = true)

    fun resetPassword(password: String, mobile: String): LiveData<String> =
        requestAsLiveData({ repository.resetPassword(password, mobile) }, isShowLoading = true)

    fun getResetPasswordCaptcha(mobile: String): LiveData<String> =
        requestAsLiveData({ repository.getResetPasswordCaptcha(mobile) }, isShowLoading = true, isShowErrorToast = true)

    /**
     * The only call here that yields LiveData of Int; the others yield String.
     */
    fun captchaForgetPassword(captcha: String, mobile: String): LiveData<Int> =
        requestAsLiveData({ repository.captchaForgetPassword(captcha, mobile) }, isShowLoading = true, isShowErrorToast = true)
}
