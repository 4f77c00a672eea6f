package com.oblera.ui.gallerypicker.models

import android.net.Uri

/** A picture of the device, and whether the user picked it. */
data class Picture(val uri: Uri, val isSelected: Boolean = false)
