/*
 * Parcelable, Serializable title text with an optional colour string; both may be null.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Title(
    var value: String?,
    var color: String?
) : Parcelable, Serializable
