/*
 * Serializable size resource identified only by a required name string.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
data class Named(
    val name: String,
) : SizeResource
