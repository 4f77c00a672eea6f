package com.oblera.ui.gallerypicker.bucket.entity

import com.oblera.ui.gallerypicker.models.Bucket
import com.oblera.ui.gallerypicker.models.Picture

/**
 * The albums shown by the gallery picker and, by album id, the pictures loaded of each.
 */
data class BucketsResource(
    val buckets: List<Bucket>,
    val pictures: Map<String, List<Picture>>,
)
