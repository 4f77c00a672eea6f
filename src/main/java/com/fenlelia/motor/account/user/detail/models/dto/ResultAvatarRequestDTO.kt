package com.fenlelia.motor.account.user.detail.models.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The uploaded avatar's address. */
@JsonClass(generateAdapter = true)
data class ResultAvatarRequestDTO(
    @Json(name = "url")
    val url: String? = null,
)
