package app.account.compose

/**
 * One option of a filter field: its label, its value, an optional icon, whether it is selected,
 * an extra text and a count badge.
 */
data class FilterValue @JvmOverloads constructor(
    val label: String,
    val value: String,
    val icon: Int? = null,
    @JvmField val selected: Boolean = false,
    val extra: String? = null,
    val badge: Int? = null,
)
