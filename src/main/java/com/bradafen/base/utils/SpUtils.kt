/*
 * Key-value storage over MMKV's default instance, fetched on each access. While that instance is
 * null, writes do nothing and reads return null instead of the default.
 */
package com.bradafen.base.utils

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * 本地存储（MMKV）
 */
object SpUtils {

    private val mmkv: MMKV? get() = MMKV.defaultMMKV()

    /** 返回MMKV根目录，失败时返回错误信息 */
    fun initMMKV(context: Context): String? {
        return try {
            MMKV.initialize(context)
        } catch (e: Throwable) {
            e.message
        }
    }

    fun put(key: String, value: Any) {
        // Dispatches on the runtime type. Float is written directly; any other type, such as a
        // Double 1.5, is stored as the string "1.5".
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> mmkv?.encode(key, value)
            else -> putString(key, value.toString())
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        mmkv?.encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        mmkv?.encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        mmkv?.encode(key, value)
    }

    fun putString(key: String, value: String?) {
        mmkv?.encode(key, value)
    }

    /**
     * The default applies only when the key is absent from an available instance.
     */
    fun getBoolean(key: String, defValue: Boolean = false): Boolean? = mmkv?.decodeBool(key, defValue)

    fun getInt(key: String, defValue: Int = 0): Int? = mmkv?.decodeInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0L): Long? = mmkv?.decodeLong(key, defValue)

    fun getString(key: String, defValue: String? = ""): String? = mmkv?.decodeString(key, defValue)

    fun remove(key: String) {
        mmkv?.removeValueForKey(key)
    }
}
