/*
 * Holds the plate step's state in one MutableStateFlow, which starts with an empty plate, no
 * kilometres and consents shown. Construction fills the vehicle-condition options at once, then
 * loads user preferences in viewModelScope to decide whether consents stay visible. Validation and
 * the plate lookup run in the sendPlateCoroutine extension, which writes the same flow.
 */
package app.detail.ui2

import ad.analytics.InsertionContext
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.compose.FilterValue
import app.dependencies.CarSpecByPlateHolder
import app.motorbike.ads.ModelPlateResponse
import events.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preferences.LoadUserPreferencesUseCase
import preferences.SaveUserPreferencesUseCase

public class PlateNumberViewModel(
    internal val context: Application,
    internal val carSpecByPlateUseCase: CarSpecByPlateHolder,
    private val eventDispatcher: InsertionContext,
    private val eventDispatcherTalraDor: EventDispatcher,
    private val loadUserPreferences: LoadUserPreferencesUseCase,
    private val saveUserPreferences: SaveUserPreferencesUseCase,
) : ViewModel() {

    private var loadingStarted = false
    private val initialPlateResponse = ModelPlateResponse(0, 0, emptyList())
    internal val mutableState = MutableStateFlow(
        PlateNumberState(
            plate = "",
            kilometers = null,
            priceRecommended = 0,
            vehicleState = PlateDetails(
                options = emptyList<FilterValue>(),
                placeholder = "vehicleStateForm",
                selectedOption = null
            ),
            validationErrors = ValidationErrorInfo(),
            showConsents = true,
            checkedConsents = false,
            fromGTA = false,
            plateResponse = ModelPlateResponse(0, 0, emptyList()),
            vehicleSelected = null,
            error = null,
            state = ActionState.Idle
        )
    )

    /**
     * This is the same flow object as mutableState, exposed publicly, so outside callers can both
     * observe it and write to it.
     */
    public val uiState: MutableStateFlow<PlateNumberState> = mutableState

    init {
        uiState.update { previousState ->
            val vehicleOptions = listOf(
                FilterValue("Impecable", "VERY_GOOD"),
                FilterValue("En buen estado", "GOOD"),
                FilterValue("Aceptable", "OK"),
                FilterValue("En mal estado", "BAD"),
                FilterValue("Con daños graves", "VERY_BAD")
            )
            // Five condition options, from VERY_GOOD down to VERY_BAD, replace the empty list,
            // while placeholder and selectedOption keep their initial values.
            val newVehicleState = previousState.vehicleState.copy(options = vehicleOptions)
            previousState.copy(vehicleState = newVehicleState)
        }
        // This runs after init returns, so the state starts with showConsents = true and switches
        // to false only once preferences load with consentsHidden = true.
        viewModelScope.launch {
            val preferences = loadUserPreferences()
            mutableState.update { currentState ->
                val isVisible = !preferences.consentsHidden
                currentState.copy(showConsents = isVisible)
            }
        }
    }

    /**
     * Replaces the whole state rather than one field, so a state built from an older snapshot
     * drops later writes such as the showConsents value set by the preference load.
     */
    public fun updateState(updatedState: PlateNumberState) {
        mutableState.update { updatedState }
    }
}
