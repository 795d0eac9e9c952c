/*
 * Holds a login flag, an integer type and a string value, passable by Parcel or serialization.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TargetAction(
    var needLogin: Boolean, //是否需要登录了
    var type: Int,
    var value: String
) : Parcelable, Serializable
