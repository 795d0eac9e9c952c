/*
 * Row of type 2 holding a title and a separate type field.
 */
package com.bradafen.mall.model

class McdonaldTitleModel(var title: String, var type: Int) : IGoodsMcdonaldType {
    override fun getItemType(): Int = 2
}
