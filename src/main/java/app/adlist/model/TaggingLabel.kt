/*
 * Closed set of tagging labels: four kinds carry text content, while Rating carries a numeric
 * score instead.
 */
package app.adlist.model

sealed class TaggingLabel {
    data class Simple(val content: String) : TaggingLabel()
    data class Stock(val content: String) : TaggingLabel()
    data class LowCommitment(val content: String) : TaggingLabel()
    data class MultiProvince(val content: String) : TaggingLabel()
    data class Rating(val score: Float) : TaggingLabel()
}
