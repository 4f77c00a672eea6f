package model

/**
 * An option id with its label.
 */
data class FilterItem(
    val id: String,
    val label: String,
)
