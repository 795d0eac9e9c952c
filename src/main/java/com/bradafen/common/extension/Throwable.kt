package com.bradafen.common.extension

import java.io.IOException
import rxhttp.wrapper.exception.ParseException

/**
 * Throwable.msg
 * Describe: 给用户看的错误信息：业务错误取服务端msg，网络错误统一提示
 */
val Throwable.msg: String
    get() = when (this) {
        is ParseException -> message ?: ""
        is IOException -> "网络异常,请稍后再试"
        else -> message ?: ""
    }

/** 服务端返回的错误码，非业务错误为null */
val Throwable.errorCode: String?
    get() = (this as? ParseException)?.errorCode

/** 数字形式的错误码，无法识别时为-1 */
fun Throwable.getCode(): Int = errorCode?.toIntOrNull() ?: -1
