/*
 * Row of type 1 holding an image string and a separate type field.
 */
package com.bradafen.mall.model

class McdonaldImgModel(var image: String, var type: Int) : IGoodsMcdonaldType {
    override fun getItemType(): Int = 1
}
