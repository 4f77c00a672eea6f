package app.form.model

/**
 * A from/to filter range; 0 at either end leaves that end open.
 */
data class RangeFilter(
    val min: Int = 0,
    val max: Int = 0,
) {
    fun isEmpty(): Boolean = min == 0 && max == 0
}

/**
 * A missing range counts as empty.
 */
fun RangeFilter?.isEmpty(): Boolean = this == null || this.isEmpty()
