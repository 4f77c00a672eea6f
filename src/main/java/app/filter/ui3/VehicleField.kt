/*
 * Brand, model and version pickers, each holding FilterValue options and a selection.
 */
package app.filter.ui3

import app.account.compose.FilterValue

data class VehicleField(
        val brand: PickerField<FilterValue>,
        val model: PickerField<FilterValue>,
        val version: PickerField<FilterValue>
)
