package app.filter.compose

import androidx.compose.runtime.Composer
import app.account.compose.FilterValue
import app.filter.actions.FilterKind

/** The text of a power option in the range pickers: its label, which carries the unit. */
class PowerHpItemLabel(private val state: PowerHpFilterState) : (FilterValue, Composer, Int) -> String {
    override fun invoke(item: FilterValue, composer: Composer, changed: Int): String = item.label
}

/**
 * Kind 0: a "from" power was picked. It is reported as POWER_MIN, then the section is handed on
 * with that value as its lower end.
 */
class PowerHpFilterHandler(
    private val onUnitChanged: (FilterKind, String) -> Unit,
    private val onSectionChanged: (PowerHpFilterState) -> Unit,
    private val state: PowerHpFilterState,
    private val kind: Int,
) : (FilterValue?) -> Unit {
    override fun invoke(value: FilterValue?) {
        if (value != null) onUnitChanged(FilterKind.POWER_MIN, value.value)
        onSectionChanged(state.copy(from = state.from.copy(value = value)))
    }
}

/**
 * A "to" power was picked. It is reported as POWER_MAX, then the section is handed on with that
 * value as its upper end.
 */
class PowerHpToSelected(
    private val state: PowerHpFilterState,
    private val onSectionChanged: (PowerHpFilterState) -> Unit,
    private val onUnitChanged: (FilterKind, String) -> Unit,
) : (FilterValue?) -> Unit {
    override fun invoke(value: FilterValue?) {
        if (value != null) onUnitChanged(FilterKind.POWER_MAX, value.value)
        onSectionChanged(state.copy(to = state.to.copy(value = value)))
    }
}
