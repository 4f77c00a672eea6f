package app.imageupload

import So.b_2

/**
 * The server's originalUrl field is exposed to callers as url.
 */
data class ImageDTO(
    @b_2("originalUrl") val url: String
)
