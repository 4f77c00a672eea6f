package com.fenlelia.android.saitama.infrastructure.repository.api

/**
 * The values of one targeting key; the JSON gives either one string or a list of them.
 */
data class SegmentationValueResource(val values: List<String>)
