/*
 * One tracking node, a time and its text, inside DeliverModel's node list.
 */
package com.bradafen.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliverItem(
    var time: String?,
    var content: String?
) : Parcelable
