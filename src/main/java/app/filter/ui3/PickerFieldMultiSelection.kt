/*
 * Multi-select picker state: an id, FilterValue options and a nullable list of chosen values.
 */
package app.filter.ui3

import app.account.compose.FilterValue

data class PickerFieldMultiSelection(
        val id: String,
        val items: List<FilterValue> = emptyList(),
        val value: List<FilterValue>? = null
)
