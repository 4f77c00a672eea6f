package com.fenlelia.motor.recommendations.datasource

import coches.net.adList.model.dto.AdResultDTO

/**
 * The recommender's answer: the recommended ads and what identifies the list they came in.
 */
data class RecommenderResponse(
    val items: List<AdResultDTO> = emptyList(),
    val metadata: Metadata = Metadata(),
) {
    data class Metadata(
        val id: String = "",
        val description: String? = null,
        val params: Params? = null,
    )

    data class Params(
        val traceId: String? = null,
    )
}
