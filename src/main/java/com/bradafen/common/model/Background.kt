/*
 * Parcelable, Serializable pair of image and colour strings for a background, both nullable.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Background(
    var image: String?,
    var color: String?
) : Parcelable, Serializable
