package com.bradafen.ui.textview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bradafen.ui.R

/** TextView drawn in a font file from assets (attr tv_font_path, e.g. "fonts/x.ttf"); plain text view without it. */
class TypefaceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView)
        a.getString(R.styleable.TypefaceTextView_tv_font_path)?.let { typeface = Typeface.createFromAsset(context.assets, it) }
        a.recycle()
    }
}
