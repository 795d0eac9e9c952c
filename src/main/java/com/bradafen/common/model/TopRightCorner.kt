/*
 * Parcelable, Serializable corner entry pairing display Text with an optional targetAction.
 */
package com.bradafen.common.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopRightCorner(
    var text: Text?,
    var targetAction: TargetAction?
) : Parcelable, Serializable
