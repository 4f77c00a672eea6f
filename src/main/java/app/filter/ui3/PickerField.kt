/*
 * Single picker state: an id, its items (empty by default) and an optional chosen value.
 */
package app.filter.ui3

data class PickerField<T>(
        val id: String,
        val items: List<T> = emptyList(),
        val value: T? = null
)
