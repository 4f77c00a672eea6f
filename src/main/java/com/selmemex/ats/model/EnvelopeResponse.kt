/*
 * Serializable wrapper whose envelopes list carries every returned EnvelopeResponseModel entry.
 */
package com.selmemex.ats.model

import kotlinx.serialization.Serializable

@Serializable
data class EnvelopeResponse(
    val envelopes: List<EnvelopeResponseModel>
)
