/*
 * Marker type for products, whose decoding goes through ProductProductSerializer's "@type"
 * dispatch.
 */
package com.fenlelia.android.saitama.infrastructure.repository.api

import kotlinx.serialization.Serializable

@Serializable(with = ProductProductSerializer::class)
internal interface ProductResource
