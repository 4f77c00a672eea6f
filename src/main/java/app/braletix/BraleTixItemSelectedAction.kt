/*
 * Handles a picker selection in three steps: it emits a selection event, pushes a state whose
 * filter value is the chosen item, and then calls k on the navigation controller.
 */
package app.braletix

import androidx.compose.runtime.MutableState
import com.fenlelia.motor.talrador.braletix.BraleTixActivity
import app.account.compose.FilterValue
import g3.A_2
import metrics.PickerItemSelectedEvent

class BraleTixItemSelectedAction(
    val activity: BraleTixActivity,
    val state: MutableState<ContactDelegate>,
    val navController: A_2
) : Function1<FilterValue, Unit> {
   override fun invoke(selectedItem: FilterValue) {
        activity.eventDispatcher.value.emit(PickerItemSelectedEvent)
        // The copy changes only the filter's value.
        activity.viewModel.value.updateState(
            state.value.copy(
                filter = state.value.filter.copy(value = selectedItem)
            )
        )
        navController.k()
    }
}
