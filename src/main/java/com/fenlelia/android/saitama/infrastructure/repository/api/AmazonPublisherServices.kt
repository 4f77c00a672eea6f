/*
 * Holds, via kotlinx.serialization, a list of integer sizes and an ad slot string.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either is missing.
 */
@Serializable
internal data class AmazonPublisherServices(
    val sizes: List<Int>,
    val adSlot: String
) {
}
