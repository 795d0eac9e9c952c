package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

// 首页返回的通用类
@Parcelize
data class HomeModel(
    var modules: List<Module>,// 组件列表
    var homePageId: String? = ""
):Parcelable, Serializable
