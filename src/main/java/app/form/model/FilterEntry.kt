package app.form.model

/**
 * One make/model/version choice of a search; "0" or "" stands for any.
 */
data class FilterEntry(
    val brand: String = "0",
    val model: String = "0",
    val modelVersion: String = "",
)
