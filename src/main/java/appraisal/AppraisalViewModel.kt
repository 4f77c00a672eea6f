package appraisal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appraisal.FormState.UserDataForm
import appraisal.FormState.VehicleSpecsForm
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AppraisalViewModel(
  private val params: Map<String, String>?,
  private val origin: String?,
  private val offerId: Int?,
  val repository: AppraisalRepository,
  private val formEvents: TalraDorFormEventProvider,
  private val loggedUserAgent: LoggedUserAgent,
  val eventDispatcher: EventDispatcher,
  val appraisalPriceFeatureFlag: PriceFeatureFlag,
) : ViewModel() {

  var vehicleSpecs: VehicleSpecs = VehicleSpecs()
  // traemos usuario local
  private val loggedUser = loggedUserAgent.currentUser().getOrNull<UserLocalDTO>()?.user

  /**
   * User data form only when params has more than two entries and origin is not a plate
   * correction; otherwise the vehicle form and its initial events.
   */
  private val uiState = MutableStateFlow(
    when {
      origin == null || params == null ->{
        dispatchInitialEvents()
        VehicleSpecsForm(vehicleSpecs)
      }
      params.size > 2 && origin != "matricula corregir dato" -> {
        val specs = params.vehicleSpecsFrom()
        viewModelScope.launch { SaveVehicleSpecsTask(specs) }
        // Origin is non-null on this branch, so the first argument is always the fixed label.
        eventDispatcher.dispatch(
          TalraDorUserDataFormViewed(origin?.let { "io matricula carfax" }, offerId, origin)
        )
        UserDataForm(
          UserData(
            name = loggedUser?.name,
            surname = loggedUser?.surname,
            zipCode = loggedUser?.zipCode
          )
        )
      }
      else -> {
        dispatchInitialEvents()
        VehicleSpecsForm(vehicleSpecs)
      }
    }
  )
  val stateFlow = uiState

  val effects = Channel<ScreenEffect>()
  val effectFlow = effects.receiveAsFlow()

  init {
    // Both tracking flows read the same formEvents.events; nulls are dropped and forwarding lasts
    // until the view model scope ends.
    val events = listOf(
      VehicleDataTrackingFlow(VehicleDataEventFlow(formEvents.events)).filterNotNull(),
      AppraisalDataTrackingFlow(AppraisalDataEventFlow(formEvents.events)).filterNotNull(),
    )
    viewModelScope.launch {
      events.merge().collect(FormEventForwarder(this@AppraisalViewModel))
    }
  }

  fun onBackPressed() {
    if (uiState.value is UserDataForm) {
      // si el origen viene por matrícula se cierra; si no, se vuelve al formulario del vehículo
      if (origin != null && origin.contains("matricula")) {
        effects.trySend(ScreenEffect.Close)
      } else {
        uiState.update { VehicleSpecsForm(vehicleSpecs) }
      }
    } else effects.trySend(ScreenEffect.Close)
  }

  private fun dispatchInitialEvents() {
    val keys = params?.keys?.toList().orEmpty()
    // Substring match, so any origin containing this text counts; a null origin gives false.
    val fromPlateForm = origin?.contains("matricula corregir dato") == true

    eventDispatcher.dispatch(TalraDorFormViewed(origin = origin))
    eventDispatcher.dispatch(TalraDorFieldAutocompletedEvent(fromPlateForm, keys, origin))
  }
}
