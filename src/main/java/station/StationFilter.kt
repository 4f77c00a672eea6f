/*
 * Bundles the models behind the filter controls: single-select pickers over FilterValue, segmented
 * controls, and multi-selection pickers. As a data class, it compares by value and supports copy
 * for changed filters.
 */
package station

import app.account.compose.FilterValue
import app.account.compose.SegmentedPickerModel
import app.filter.ui2.PickerField
import app.filter.ui2.PickerFieldMultiSelection
import app.filter.ui2.SegmentField

data class StationFilter(
    val radio: PickerField<FilterValue>,
    val fuelType: PickerField<FilterValue>,
    val gasStationType: SegmentField,
    val stationType: SegmentedPickerModel,
    val minPower: PickerField<FilterValue>,
    val minChargers: PickerField<FilterValue>,
    val locationTypes: PickerFieldMultiSelection,
    val typeConnectors: PickerFieldMultiSelection
)
