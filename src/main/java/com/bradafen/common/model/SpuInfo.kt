/*
 * Parcelable, Serializable product summary whose name, head image and minimum price may be null.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpuInfo(
    var name: String?,
    var headImageUrl: String?,
    var minSalePrice: String?
) : Parcelable, Serializable
