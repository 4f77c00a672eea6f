package com.fenlelia.android.saitama.domain.segmentation

/**
 * Targeting key-values sent with an ad request; each key may carry several values.
 */
class Segmentation private constructor(private val values: Map<String, List<String>>) {

    fun toMap(): Map<String, List<String>> = values

    companion object {
        fun from(values: Map<String, List<String>>): Segmentation = Segmentation(values)
    }
}
