/*
 * Holds the upload response, reading the JSON key originalUrl into url.
 */
package app.imageupload

import com.google.gson.annotations.SerializedName

data class ImageDTO(
    @SerializedName("originalUrl") val url: String
)
