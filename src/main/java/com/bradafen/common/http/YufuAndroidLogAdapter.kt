package com.bradafen.common.http

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy

/**
 * Logger 适配器：按给定的格式策略输出
 */
class YufuAndroidLogAdapter(formatStrategy: FormatStrategy) : AndroidLogAdapter(formatStrategy)
