package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

// 搜索热词，value以逗号分隔
@Parcelize
data class DisplayText(
    var value: String?,
    var position: Int?
) : Parcelable, Serializable
