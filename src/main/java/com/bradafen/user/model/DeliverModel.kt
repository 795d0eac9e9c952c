package com.bradafen.user.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 物流信息: carrier, tracking number, DeliverStatus code and the tracking nodes.
 */
@Parcelize
data class DeliverModel(
    var textName: String?,
    var logo: String?,
    var mailNo: String?,
    var status: Int?,
    var deliverNodeResList: List<DeliverItem>?
) : Parcelable
