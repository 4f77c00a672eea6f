package ui

import androidx.annotation.DrawableRes

/**
 * How the inbox rows look: the image shown until a partner's avatar loads.
 */
class UiOptions(@DrawableRes private val placeholder: Int) {
    @DrawableRes
    fun placeholderResId(): Int = placeholder
}
