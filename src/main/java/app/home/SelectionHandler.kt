/*
 * Adapts a one-argument callback to one of two selection actions chosen by kind, casting the
 * argument and the stored values to the types each action needs.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.account.compose.FilterValue
import com.fenlelia.motor.talrador.braletix.BraleTixActivity
import app.filter.actions.FilterKind
import form.PreInfoCarForm
import home.presenters.HomeViewModel

/**
 * kind 0 handles a province tap: owner is a HomeViewModel and payload is the filter list. Any
 * other kind handles a brand pick for BraleTixActivity, with payload holding the form state.
 */
internal class SelectionHandler(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val selectedFilter = it as FilterValue
                val viewModel = owner as HomeViewModel

                // setFilter is called only when the tapped province was unselected, that is, only
                // when it is being selected.
                if (!selectedFilter.isSelected) {
                    viewModel.setFilter(FilterKind.PROVINCES, selectedFilter.id)
                }

                (payload as SnapshotStateList<FilterValue>)
                    .map {
                        // Items are matched by label, so each item that shares the tapped label
                        // gets the opposite of the tapped item's old state.
                        if (it.label == selectedFilter.label) {
                            it.copy(
                                isSelected = !selectedFilter.isSelected,
                            )
                        } else {
                            it
                        }
                    }.let {
                        // The same list instance is refilled instead of replaced; here it is the
                        // mapped copy, and selectedFilter still holds the state from before the
                        // toggle.
                        payload.apply {
                            clear()
                            addAll(it)
                        }
                        viewModel.onFilterItemClick(selectedFilter, payload, it)
                    }
            }
            else -> {
                val selectedValue = it as String
                (owner as BraleTixActivity)
                    .viewModel
                    .onBrandSelected(selectedValue, owner.vehicleId)
                // Reads the form currently held in the state and stores a copy with the new brand;
                // a value that is not a PreInfoCarForm throws.
                owner.viewModel.updateForm(
                    ((payload as MutableState<*>).value as PreInfoCarForm).copy(
                        selectedBrand = selectedValue,
                    ),
                )
            }
        }
    }
}
