/*
 * Runs a two-step appraisal form, vehicle specs then user data, exposing the current step as a
 * FormState flow and one-off ScreenEffects through an unbounded channel. The starting step is
 * picked once from origin and params. onSpecsChanged moves forward, onBackPressed moves back or
 * closes, and onUserDataSelected requests the offer in viewModelScope. For the view model's
 * lifetime, form metric events are merged and forwarded to the event dispatcher.
 */
package appraisal

import androidx.lifecycle.ViewModel
import app.domain.models.LoggedUserAgent
import app.talrador.metrics.AppraisalDataEventFlow
import app.talrador.metrics.AppraisalDataFieldFlow
import app.talrador.metrics.TalraDorFieldAutocompleted
import app.talrador.metrics.TalraDorFormEventProvider
import app.talrador.metrics.TalraDorFormStep1Confirmed
import app.talrador.metrics.TalraDorFormStep2Viewed
import app.talrador.metrics.TalraDorFormViewed
import app.talrador.metrics.VehicleDataEventFlow
import app.talrador.metrics.VehicleDataFieldFlow
import events.EventDispatcher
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
import kotlin.jvm.optionals.getOrNull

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
  private val loggedUser = loggedUserAgent.loggedUser().getOrNull()?.user

  /**
   * This initializer runs during construction, so vehicleSpecs and loggedUser must be declared
   * above it. Missing origin or params opens the specs form. More than two params with an origin
   * other than "matricula corregir dato" opens the user-data form, prefilled from the logged user.
   * Anything else, such as exactly two params, opens the specs form.
   */
  private val uiState = MutableStateFlow(
    when {
      origin == null || params == null ->{
        dispatchInitialEvents()
        VehicleSpecsForm(vehicleSpecs)
      }
      params.size > 2 && origin != "matricula corregir dato" -> {
        val specs = params.vehicleSpecsFrom()
        // The specs parsed from params are stored only when this coroutine runs; the user-data
        // form does not carry them.
        viewModelScope.launch { vehicleSpecs = specs }
        eventDispatcher.dispatch(
          TalraDorFormStep2Viewed(origin?.let { "io matricula carfax" }, origin, offerId)
        )
        UserDataForm(
          UserData(
            name = loggedUser?.name,
            surname = loggedUser?.lastName,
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

  /**
   * With UNLIMITED capacity, trySend never fails for lack of room, so effects sent before the
   * screen collects are kept; receiveAsFlow hands each effect to a single collector.
   */
  val effects = Channel<ScreenEffect>(Channel.UNLIMITED)
  val effectFlow = effects.receiveAsFlow()

  init {
    val events = listOf(
      VehicleDataFieldFlow(VehicleDataEventFlow(formEvents.events)).filterNotNull(),
      AppraisalDataFieldFlow(AppraisalDataEventFlow(formEvents.events)).filterNotNull(),
    )
    viewModelScope.launch {
      events.merge().collect(FormEventForwarder(this@AppraisalViewModel))
    }
  }

  fun onSpecsChanged(specs: VehicleSpecs) {
    vehicleSpecs = specs
    eventDispatcher.dispatch(TalraDorFormStep1Confirmed(specs))
    uiState.update { UserDataForm(UserData(name = loggedUser?.name, surname = loggedUser?.lastName, zipCode = loggedUser?.zipCode)) }
  }

  fun onUserDataSelected(userData: UserData) {
    viewModelScope.launch { onUserDataSelectedCoroutine(userData) }
  }

  /**
   * From the specs step, back always closes the screen.
   */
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

  /**
   * params keys are reported as autocompleted, or an empty list when params is null. fromPlateForm
   * is true only for origins containing "matricula corregir dato", which the initial-state choice
   * routes here even when more than two params are given.
   */
  private fun dispatchInitialEvents() {
    val keys = params?.keys?.toList().orEmpty()
    val fromPlateForm = origin?.contains("matricula corregir dato") == true

    eventDispatcher.dispatch(TalraDorFormViewed(hitInformation = origin))
    eventDispatcher.dispatch(TalraDorFieldAutocompleted(keys, origin, fromPlateForm))
  }
}
