package com.bradafen.common.model.item

import android.os.Parcelable
import com.bradafen.common.model.TargetAction
import kotlinx.parcelize.Parcelize

// 首页菜单/轮播项
@Parcelize
data class HomeRecommendItemBean(
    var icon: String? = null,
    var name: String? = null,
    var targetAction: TargetAction? = null
) : Parcelable
