/*
 * Holds a picker's options and its chosen value, which is null when nothing is chosen.
 */
package app.filter.ui2

data class PickerField<out T>(
    val fieldId: String,
    val items: List<T>,
    val value: T?,
)
