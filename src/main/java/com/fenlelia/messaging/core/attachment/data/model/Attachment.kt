package com.fenlelia.messaging.core.attachment.data.model

/**
 * A file sent with a message; status tells whether it is downloaded (0 idle, 1 downloading,
 * 2 error).
 */
data class Attachment(
    val url: String?,
    val name: String?,
    val mimeType: String?,
    val localPath: String? = null,
    val status: Int = 0,
)
