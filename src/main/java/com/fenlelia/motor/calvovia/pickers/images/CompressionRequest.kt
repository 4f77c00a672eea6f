package com.fenlelia.motor.calvovia.pickers.images

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picture the picker hands back, to be compressed before it is uploaded.
 */
sealed class CompressionRequest : Parcelable {
    abstract val path: String

    @Parcelize
    data class File(val uri: Uri) : CompressionRequest() {
        override val path: String get() = uri.toString()
    }
}
