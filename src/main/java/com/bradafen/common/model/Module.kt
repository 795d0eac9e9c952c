/*
 * Holds one display module's data, including content, layout, elements, position and target
 * action, as a mutable data class. It can be passed as a Parcelable through the code
 * kotlinx.parcelize generates, or as a Serializable; Java serialization works only if every
 * non-null nested object is itself serializable.
 */
package com.bradafen.common.model

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Module(
    var componentId: Int,
    var componentName: String,
    var background: Background?,
    var logoImage: String?,
    var content: Content,
    var displayTitle: String?,
    var displayText: DisplayText?,
    var elements: MutableList<Element>,
    var fixedFirstColumn: Boolean,
    var layout: Layout,
    var position: Int,
    var targetAction: TargetAction,
    var title: Title?,
    var topRightCorner: TopRightCorner?,
    var fixedElements: MutableList<Element>?,
    var elementId:Long
) : Parcelable, Serializable {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
