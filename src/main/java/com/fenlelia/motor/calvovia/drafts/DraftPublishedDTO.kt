/*
 * Carries two required JSON strings, encryptedAdId and resultCode, with a generated Moshi adapter.
 */
package com.fenlelia.motor.calvovia.drafts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DraftPublishedDTO(
    @Json(name = "encryptedAdId") val encryptedAdId: String,
    @Json(name = "resultCode") val resultCode: String
)
