/*
 * Carries three optional renderer and format identifiers, serializable with kotlinx.serialization.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any of these keys is absent.
 */
@Serializable
data class NativeRendererResource(
    val programmaticRendererId: String? = null,

    val customRendererId: String? = null,

    val customFormatId: String? = null,
)
