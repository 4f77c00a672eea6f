package app.form.model

/**
 * How many ads of a search have one value of a filter (for instance a make).
 */
data class Aggregation(
    val key: String,
    val count: Int,
)
