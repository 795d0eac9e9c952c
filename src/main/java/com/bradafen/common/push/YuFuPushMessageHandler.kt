/*
 * The two message callbacks differ only in how they build the UmengPushBean. One parses the whole
 * message with Gson, the other picks the body fields and extra by hand, and both then open the
 * splash screen with it.
 */
package com.bradafen.common.push

import android.content.Context
import com.bradafen.ability.umeng.push.IPushMessageHandler
import com.bradafen.ability.umeng.push.PushInitialization
import com.bradafen.base.utils.SpUtils
import com.bradafen.common.model.TargetAction
import com.bradafen.common.model.UmengPushBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.UserManager
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 推送处理：保存 deviceToken（已登录时上报），点击和厂商通道消息转成 UmengPushBean 后从闪屏页分发
 */
class YuFuPushMessageHandler : IPushMessageHandler {

    override fun onRegisterSuccess(deviceToken: String) {
        // The token is saved whether or not a user is logged in; the upload below runs only when
        // one is.
        SpUtils.putString(PushInitialization.PUSH_DEVICE_TOKEN, deviceToken)
        if (UserManager.isLogin()) {
            // GlobalScope ties the upload to no lifecycle, so it keeps running after the caller is
            // gone.
            GlobalScope.launch { refreshDeviceToken(deviceToken) }
        }
    }

    /** message: 友盟 UMessage 的 json */
    override fun dealWithCustomAction(context: Context?, message: String) {
        RouterActivityStart.startSplashActivity(Gson().fromJson(message, UmengPushBean::class.java))
    }

    /** message: 厂商通道消息的原始 json（body 与 extra） */
    override fun dealWithCustomMessage(context: Context, message: String) {
        val json = JSONObject(message)
        // A missing body becomes an empty object, so optString yields empty strings instead of
        // throwing; a missing extra leaves extra null.
        val body = json.optJSONObject("body") ?: JSONObject()
        val extra = json.optJSONObject("extra")?.let { Gson().fromJson(it.toString(), TargetAction::class.java) }
        RouterActivityStart.startSplashActivity(UmengPushBean(body.optString("custom"), body.optString("after_open"), extra))
    }
}
