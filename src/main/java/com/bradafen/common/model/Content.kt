package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

// 组件内容配置（客户端未读取其字段）
@Parcelize
class Content : Parcelable, Serializable
