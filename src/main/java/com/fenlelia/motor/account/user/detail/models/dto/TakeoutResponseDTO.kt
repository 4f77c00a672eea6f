/*
 * Holds a takeout request's status text and request time, both required and mapped from same-named
 * JSON keys.
 */
package com.fenlelia.motor.account.user.detail.models.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
public data class TakeoutResponseDTO(
  @Json(name = "status")
  public val status: String,
  @Json(name = "requestedAt")
  public val requestedAt: Date,
)
