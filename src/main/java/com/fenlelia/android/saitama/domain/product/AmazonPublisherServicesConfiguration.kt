package com.fenlelia.android.saitama.domain.product

/**
 * The Amazon Publisher Services slot that bids for a banner, with the sizes it bids for.
 */
data class AmazonPublisherServicesConfiguration(
    val adSlot: String,
    val sizes: List<Int>,
)
