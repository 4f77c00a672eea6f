/*
 * Position entry decoded from JSON: an id plus optional configuration, experiment and product,
 * each left null when its key is absent.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable
internal data class PositionResource(
    val id: String,
    val configuration: Configuration? = null,
    val experimentation: ExperimentationResource? = null,
    val product: ProductResource? = null
) {
    @Serializable
    data class Configuration(
        val reservedMinHeight: Int? = null,
        val listingOrganicPosition: Int? = null
    )

    @Serializable
    data class ExperimentationResource(
        val key: String? = null,
        val variant: String? = null
    )
}
