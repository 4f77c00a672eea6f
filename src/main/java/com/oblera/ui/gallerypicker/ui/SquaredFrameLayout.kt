package com.oblera.ui.gallerypicker.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame as high as it is wide, for the gallery thumbnails. */
class SquaredFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
