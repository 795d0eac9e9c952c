/*
 * Returns ANDROID_ID when the system gives a non-empty one. Otherwise it creates a random UUID
 * once, stores it in private preferences and returns that stored value on later calls.
 */
package com.bradafen.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * 设备标识：ANDROID_ID，取不到时使用本机保存的UUID
 */
object DeviceIdUtil {

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        val sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE)
        return sp.getString("uuid", null) ?: UUID.randomUUID().toString().also { sp.edit().putString("uuid", it).apply() }
    }
}
