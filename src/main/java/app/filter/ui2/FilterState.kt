package app.filter.ui2

import app.account.compose.FilterValue
import app.account.compose.SegmentedPickerModel

/**
 * Equality and copy cover all nine fields, so changing any one picker makes the state unequal to
 * the previous one.
 */
internal data class FilterState(
    val radio: PickerField2<FilterValue>,
    val fuelType: PickerField2<FilterValue>,
    val gasStationType: SegmentField,
    val stationType: SegmentedPickerModel,
    val isDefaultFilter: Boolean,
    val minPower: PickerField2<FilterValue>,
    val minChargers: PickerField2<FilterValue>,
    val locationTypes: PickerFieldMultiSelection,
    val typeConnectors: PickerFieldMultiSelection,
)
