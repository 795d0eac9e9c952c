/*
 * Carries one component's display data: its id, name, text and type, plus optional image, goods,
 * brand, shop, action and tips details. It is both Parcelable and Serializable, so it can travel
 * either way.
 */
package com.bradafen.common.model

import android.os.Parcelable
import com.bratenix.card.sdk.entity.rsp.item.EnterBrandMerchantItem
import com.bratenix.card.sdk.entity.rsp.item.QueryEnterMerchantItem
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Element(
    var componentId: Int,
    var componentName: String,
    var image: String?,
    var spuInfo: SpuInfo?,
    var brandInfo: EnterBrandMerchantItem?,
    var shopInfo: QueryEnterMerchantItem?,
    var targetAction: TargetAction?,
    var text: Text,
    var tips: Tips?,
    var type: Int,
    var ctgInfo: CtgInfo,
) : Parcelable, Serializable
