/*
 * Bundles a text value with its color and background color strings, parcelable and serializable.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Text(
    var bgColor: String,
    var color: String,
    var value: String
) : Parcelable, Serializable
