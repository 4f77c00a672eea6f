/*
 * Lifecycle observer that drives the price recommendation UI. On start, a price passed in at
 * construction is shown directly; otherwise the current form values are sent to VehicleAppraisal
 * (the V2 call when the flag is on). Each result is mapped to a PriceRecommendationState, preceded
 * by IdleState. A viewed event is tracked for each non-idle state, and the state is rendered on
 * the main scheduler. Accepting a price records confirm events, writes the price into the form and
 * dismisses the UI. Stopping clears the subscription, so each start fetches again.
 */
package app.appraisal.pricerecommendation

import app.form.CommentForm
import ad.analytics.CalvoViaFieldAutocompletedEvent
import ad.analytics.CalvoViaModalConfirmed
import ad.analytics.CalvoViaModalViewed
import ad.analytics.AdWarningType
import ad.analytics.FieldOrigin
import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.motor.calvovia.R
import events.EventDispatcher
import featureflags.AppraisalV2FeatureToggle
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import vehicleappraisal.AppraisalResult
import vehicleappraisal.VehicleAppraisal

class PriceRecommendationPresenter(
  private val ui: PriceRecommendationPresentable,
  private val autoRecommendationPrice: Int?,
  private val form: CommentForm,
  private val recommendedPriceFeatureFlag: AppraisalV2FeatureToggle,
  private val resources: Resources,
  private val getVehicleAppraisal: VehicleAppraisal,
  private val mainScheduler: Scheduler,
  private val eventDispatcher: EventDispatcher,
) : DefaultLifecycleObserver {
  /**
   * Cleared rather than disposed in onStop, so the container can take new subscriptions after a
   * later onStart.
   */
  private val disposables = CompositeDisposable()

  private fun fetchRecommendation() {
    val stateStream =
      if (recommendedPriceFeatureFlag.isEnabled()) {
        getVehicleAppraisal.getPriceRecommendationV2(form.formValues())
      } else {
        getVehicleAppraisal.getPriceRecommendation(form.formValues())
      }
        .map { result ->
          when (result) {
            is AppraisalResult.NetworkError -> PriceRecommendationState.NetworkErrorState
            is AppraisalResult.ModelFailed -> PriceRecommendationState.ModelFailedState
            is AppraisalResult.Recommendation -> {
              // True only when a price key exists and is not blank, so "" or "  " counts as not
              // set and leads to the INSERT tracking variant.
              val priceAlreadySet = form.formValues()["price"]?.isNotBlank() == true
              PriceRecommendationState.Recommendation(result.price, priceAlreadySet)
            }
            is AppraisalResult.IncompleteInput ->
              PriceRecommendationState.IncompleteInput(
                result.missingFields
                  .mapNotNull {
                    // Unknown field names map to null and are dropped, so ["year", "color"] shows
                    // only the year label, and a list of only unknown names gives an empty
                    // IncompleteInput.
                    when (it) {
                      "fuelId" -> R.string.field_name_fuel
                      "makeId" -> R.string.field_name_make
                      "bodyTypeId" -> R.string.field_name_bodytype
                      "year" -> R.string.field_name_year
                      "transmissionTypeId" ->
                        R.string.field_name_transmission
                      "mileage" -> R.string.field_name_kms
                      "modelId" -> R.string.field_name_model
                      "carVersion" -> R.string.field_name_version
                      else -> null
                    }
                  }
                  .map { it -> resources.getString(it) }
              )
          }
        }
        .toObservable()
        .startWithItem(PriceRecommendationState.IdleState)
        .doOnNext { state: PriceRecommendationState ->
          val trackingEvent = state.toTrackingEvent()
          // IdleState maps to null, so the initial placeholder emission dispatches no event.
          trackingEvent?.let { eventDispatcher.dispatch(CalvoViaModalViewed(it)) }
        }
        .observeOn(mainScheduler)
        .subscribe(
          { state -> ui.show(state) },
          { throw it }
        )
    stateStream.addTo(disposables)
  }

  /**
   * Picks the warning type reported when a state is shown; for Recommendation, the priceAlreadySet
   * flag separates REPLACE from INSERT.
   */
  private fun PriceRecommendationState.toTrackingEvent(): AdWarningType? =
    when (this) {
      is PriceRecommendationState.Recommendation ->
        if (priceAlreadySet) AdWarningType.PRICE_RECOMMENDATION_CONFIRM_REPLACE
        else AdWarningType.PRICE_RECOMMENDATION_CONFIRM_INSERT
      is PriceRecommendationState.AutoRecommendation -> AdWarningType.PRICE_RECOMMENDATION_AUTO
      is PriceRecommendationState.IncompleteInput ->
        AdWarningType.PRICE_RECOMMENDATION_MISSING_INFO
      PriceRecommendationState.NetworkErrorState -> AdWarningType.PRICE_RECOMMENDATION_NETWORK_ERROR
      PriceRecommendationState.ModelFailedState -> AdWarningType.PRICE_RECOMMENDATION_MODEL_FAILED
      PriceRecommendationState.IdleState -> null
    }

  fun acceptRecommendedPrice(price: Int) {
    // A non-null auto price decides the event first, so with an auto price of 9000 and a price
    // already typed, the event is still AUTO. Only without an auto price does the current form
    // price choose REPLACE or INSERT.
    val trackingEvent =
      autoRecommendationPrice?.let { AdWarningType.PRICE_RECOMMENDATION_AUTO }
        ?: if (form.formValues()["price"]?.isNotBlank() == true)
          AdWarningType.PRICE_RECOMMENDATION_CONFIRM_REPLACE
        else AdWarningType.PRICE_RECOMMENDATION_CONFIRM_INSERT
    eventDispatcher.dispatch(CalvoViaModalConfirmed(trackingEvent))
    eventDispatcher.dispatch(
      CalvoViaFieldAutocompletedEvent(
        listOf("price"),
        FieldOrigin.RECOMMENDED_PRICE
      )
    )
    // Analytics are dispatched before the form update, and the price is written as its decimal
    // string tagged with the recommended-price origin.
    form.onFieldChanged(
      "price",
      price.toString(),
      FieldOrigin.RECOMMENDED_PRICE
    )
    ui.dismiss()
  }

  override fun onStart(owner: LifecycleOwner) {
    // Exactly one path runs: show the supplied auto price, or fetch when it is null.
    autoRecommendationPrice?.let {
      ui.show(PriceRecommendationState.AutoRecommendation(it))
      eventDispatcher.dispatch(
        CalvoViaModalViewed(AdWarningType.PRICE_RECOMMENDATION_AUTO)
      )
    }
      ?: fetchRecommendation()
  }

  override fun onStop(owner: LifecycleOwner) {
    // Disposes any pending fetch, so no ui.show arrives after the UI has stopped.
    disposables.clear()
  }
}
