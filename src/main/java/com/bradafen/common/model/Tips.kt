/*
 * Parcelable, Serializable tip with its text and its text and background colour strings, each
 * nullable.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tips(
    var value: String?,
    var color: String?,
    var bgColor: String?
) : Parcelable, Serializable
