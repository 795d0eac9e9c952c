/*
 * Receives the push events that an integration forwards: the device token after registration, a
 * custom notification action and a channel message.
 */
package com.bradafen.ability.umeng.push

import android.content.Context

/**
 * 推送回调：注册结果、通知点击自定义行为、厂商通道消息
 */
interface IPushMessageHandler {
    fun onRegisterSuccess(deviceToken: String)

    fun dealWithCustomAction(context: Context?, message: String)

    fun dealWithCustomMessage(context: Context, message: String)
}
