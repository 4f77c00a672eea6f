/*
 * Serves two callbacks through one untyped invoke, chosen by kind. Kind 0 treats its arguments as
 * a fuel pick on the search form, and any other kind treats them as text input state. Every
 * argument is Any, so the caller must pass the types each branch casts to, or invoke throws
 * ClassCastException.
 */
package app.filter.actions

import androidx.compose.runtime.MutableState
import app.account.compose.FilterValue
import coches.net.filter.ComposeFilterActivity
import coches.net.filter.FormState.SearchForm
import androidx.navigation.NavController

/**
 * Kind 0 handles a fuel type selection; any other kind handles text input
 * that is kept only while it has at most 9 characters.
 */
class OptionActionHandler(
    private val activity: Any,
    private val state: Any,
    private val onDone: Any,
    private val kind: Int,
) : Function1<Any, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val item = value as FilterValue
                val act = activity as ComposeFilterActivity
                // Reports the pick, replaces the form's fuel value with the item, pushes the new
                // form and pops the back stack, in that order.
                act.viewModel.onFilterChanged(FilterKind.FUEL_TYPES, item.label)
                val s = state as SearchForm
                val fieldEq = s.fuel
                val mappedFuel = fieldEq.copy(value = item)
                act.viewModel.updateForm(
                    s.copy(fuel = mappedFuel)
                )
                (onDone as NavController).popBackStack()
            }
            else -> {
                val char = value as String
                val isEdit = activity as MutableState<Boolean>
                // The edit flag goes off on every call, before the length check.
                isEdit.value = false
                val minRaw = state as MutableState<String>
                // Input longer than 9 characters is dropped, so "1234567890" leaves minRaw at its
                // previous value.
                if (char.length <= 9) {
                    minRaw.value = char
                }
                // True for any non-empty input, even one the length check dropped.
                val minHasDot = char.length > 0
                val isMinHasDot = onDone as MutableState<Boolean>
                isMinHasDot.value = minHasDot
            }
        }
    }
}
