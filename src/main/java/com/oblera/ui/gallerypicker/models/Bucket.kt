package com.oblera.ui.gallerypicker.models

import android.net.Uri

/**
 * A picture album of the device: its id ("-1" for all the pictures), name, cover and size.
 */
data class Bucket(
    val id: String,
    val name: String?,
    val image: Uri? = null,
    val numImages: Int = 0,
)
