/*
 * Serializable envelope entry; the serialized key err maps to error, which defaults to null when
 * absent.
 */
package com.selmemex.ats.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EnvelopeResponseModel(
    val type: Int?,
    val source: String?,
    val value: String?,
    @SerialName("err")
    val error: String? = null
)
