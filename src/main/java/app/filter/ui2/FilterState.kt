/*
 * Holds the current filter choices as an immutable data class: picker fields for single values,
 * multi-selection fields for location and connector types, and a default-filter flag.
 */
package app.filter.ui2

import app.account.compose.FilterValue
import app.account.compose.SegmentedPickerModel

data class FilterState(
    val radio: PickerField<FilterValue>,
    val fuelType: PickerField<FilterValue>,
    val gasStationType: SegmentField,
    val stationType: SegmentedPickerModel,
    val isDefaultFilter: Boolean,
    val minPower: PickerField<FilterValue>,
    val minChargers: PickerField<FilterValue>,
    val locationTypes: PickerFieldMultiSelection,
    val typeConnectors: PickerFieldMultiSelection,
)
