package com.bradafen.common.extension

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.bradafen.base.utils.DisplayUtil

/**
 * Background of a view: the colour if it parses, else the default resource; then the image at [url]
 * (rounded corners when [isRound]) once it has loaded.
 */
fun View.loadBg(context: Context, url: String?, color: String?, @DrawableRes defaultRes: Int?, isRound: Boolean = false) {
    val colorInt = color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    when {
        colorInt != null -> setBackgroundColor(colorInt)
        defaultRes != null -> setBackgroundResource(defaultRes)
    }
    if (url.isNullOrEmpty()) return
    val request = ImageRequest.Builder(context).data(url)
        .apply { if (isRound) transformations(RoundedCornersTransformation(DisplayUtil.dp2px(8f).toFloat())) }
        .target { background = it }
        .build()
    Coil.imageLoader(context).enqueue(request)
}
