package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

/**
 * A product made of a chain of other products, each serialized with [ProductProductSerializer].
 */
@Serializable
internal data class ChainV1(
    val products: List<@Serializable(with = ProductProductSerializer::class) ProductResource>
) : ProductResource
