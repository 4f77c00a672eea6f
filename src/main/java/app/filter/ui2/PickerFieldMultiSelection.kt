/*
 * Holds a multi-select picker field: its id, all options and the chosen values, which may be null.
 */
package app.filter.ui2

import app.account.compose.FilterValue

data class PickerFieldMultiSelection(
    val fieldId: String,
    val items: List<FilterValue>,
    val value: List<FilterValue>?
)
