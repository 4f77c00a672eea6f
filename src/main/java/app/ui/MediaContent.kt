/*
 * Parcelable media model whose Embedded variant holds a url and a second; withSecond returns a
 * copy with only the second replaced, leaving the given instance unchanged.
 */
package app.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MediaContent : Parcelable {

    sealed class MediaVariant : MediaContent() {
        @Parcelize
        data class Embedded(val url: String, val second: Float) : MediaVariant() {

            companion object {

                fun withSecond(embeddedMedia: Embedded, second: Float): Embedded {
                    return embeddedMedia.copy(second = second)
                }
            }
        }
    }
}
