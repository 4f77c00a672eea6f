package app.filter.compose

import app.account.compose.FilterValue
import app.filter.ui3.PickerField

/**
 * The power range of the filter form, in horsepower. Both ends offer the same options.
 */
data class PowerHpFilterState(
    val from: PickerField<FilterValue> = PickerField("powerHpFrom", POWER_OPTIONS),
    val to: PickerField<FilterValue> = PickerField("powerHpTo", POWER_OPTIONS),
) {
    companion object {
        /** The options of the power range: the value is the horsepower, the label adds the unit. */
        val POWER_OPTIONS: List<FilterValue> =
            listOf(50, 75, 100, 125, 150, 200, 250, 300, 400, 500).map { FilterValue("$it CV", it.toString()) }
    }
}
