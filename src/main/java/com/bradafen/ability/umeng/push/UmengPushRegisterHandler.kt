/*
 * Adapts the Umeng registration callback: on success it logs the token and forwards it to the
 * optional handler, and on failure it only logs. A null code or description prints as "null".
 */
package com.bradafen.ability.umeng.push

import com.umeng.message.UPushRegisterCallback

/**
 * 友盟推送注册回调，成功时把 deviceToken 交给 handler
 */
class UmengPushRegisterHandler(private val handler: IPushMessageHandler?) : UPushRegisterCallback {
    override fun onSuccess(deviceToken: String) {
        loge_i(PushInitialization.TAG, "register success: $deviceToken")
        handler?.onRegisterSuccess(deviceToken)
    }

    override fun onFailure(code: String?, desc: String?) {
        loge_i(PushInitialization.TAG, "register failure: $code $desc")
    }
}
