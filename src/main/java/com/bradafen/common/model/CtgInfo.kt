/*
 * A category tag record made of four required strings, which can be passed as a Parcelable
 * (generated by @Parcelize) or through Java Serializable.
 */
package com.bradafen.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class CtgInfo(
        var goodsCategoryId: String,    // 标签id
        var cfName: String,             // 标签名字
        var categoryId: String,         // 分类id
        var classifyType: String        // 标签来源
) : Parcelable, Serializable
