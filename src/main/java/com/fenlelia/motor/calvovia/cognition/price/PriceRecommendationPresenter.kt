/*
 * Offers a recommended price for the ad form and lets the user accept it. When the presenter is
 * started with a preset `autoPrice`, it renders that price straight away. Otherwise it sends the
 * current form values for an appraisal and turns the result into a `PriceRecommendationState`,
 * starting from `Hidden`. Each shown state other than `Hidden` is reported as a tracking event
 * before it is rendered on the main scheduler. Stopping clears the request, so each start loads
 * again. Accepting a price reports the choice, writes it into the form's "price" field and closes
 * the view.
 */
package com.fenlelia.motor.calvovia.cognition.price

import ad.analytics.FieldOrigin
import app.form.CommentForm
import android.content.res.Resources
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import vehicleappraisal.AppraisalResult
import vehicleappraisal.VehicleAppraisal
import events.EventDispatcher
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import motos.net.R
import pricerecommendationview.PriceRecommendationView
import tracking.FieldFillSource
import tracking.FieldsFilledEvent
import tracking.PriceRecommendationSelectedEvent
import tracking.PriceRecommendationShownEvent
import tracking.PriceRecommendationType

class PriceRecommendationPresenter(
    private val ui: PriceRecommendationView,
    private val autoPrice: Int?,
    private val form: CommentForm,
    private val resources: Resources,
    private val getVehicleAppraisal: VehicleAppraisal,
    private val mainScheduler: Scheduler,
    private val eventDispatcher: EventDispatcher
) : DefaultLifecycleObserver {

    /**
     * Holds the appraisal subscription. It is cleared rather than disposed in `onStop`, so the
     * next `onStart` can add a fresh subscription to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * `Hidden` maps to null, so callers send no event for it. `Confirm` is split by its `replace`
     * flag, which records whether the form already held a price when the recommendation arrived.
     */
    fun toTrackingEvent(state: PriceRecommendationState): PriceRecommendationType? = when (state) {
        is PriceRecommendationState.Hidden -> null
        is PriceRecommendationState.Auto -> PriceRecommendationType.PRICE_RECOMMENDATION_AUTO
        is PriceRecommendationState.ModelFailed -> PriceRecommendationType.PRICE_RECOMMENDATION_MODEL_FAILED
        is PriceRecommendationState.NetworkError -> PriceRecommendationType.PRICE_RECOMMENDATION_NETWORK_ERROR
        is PriceRecommendationState.MissingInfo -> PriceRecommendationType.PRICE_RECOMMENDATION_MISSING_INFO
        is PriceRecommendationState.Confirm -> if (state.replace) {
            PriceRecommendationType.PRICE_RECOMMENDATION_CONFIRM_REPLACE
        } else {
            PriceRecommendationType.PRICE_RECOMMENDATION_CONFIRM_INSERT
        }
    }

    fun hasPrice(): Boolean {
        // A price counts as present only when it is non-null and non-blank, so a value of "  "
        // counts as no price.
        return !form.formValues()["price"].isNullOrBlank()
    }

    fun loadAppraisal() {
        // The form values are read once, when the request is built, so edits made while it runs
        // are not seen by this appraisal.
        disposables += getVehicleAppraisal.getPriceRecommendation(form.formValues())
            .map<PriceRecommendationState> {
                when (it) {
                    is AppraisalResult.Recommendation -> PriceRecommendationState.Confirm(it.price, hasPrice())
                    is AppraisalResult.NetworkError -> PriceRecommendationState.NetworkError
                    is AppraisalResult.ModelFailed -> PriceRecommendationState.ModelFailed
                    is AppraisalResult.IncompleteInput -> PriceRecommendationState.MissingInfo(
                        it.missingFields.mapNotNull {
                            when (it) {
                                "makeId" -> R.string.field_name_make
                                "modelId" -> R.string.field_name_model
                                "carVersion" -> R.string.field_name_version
                                "year" -> R.string.field_name_year
                                "fuelId" -> R.string.field_name_fuel
                                "bodyTypeId" -> R.string.field_name_bodytype
                                "transmissionTypeId" -> R.string.field_name_transmission
                                "mileage" -> R.string.field_name_kms
                                else -> null
                            }
                        }.map(resources::getString)
                    )
                }
            }
            .toObservable()
            .startWithItem(PriceRecommendationState.Hidden)
            .doOnNext {
                // This runs before `observeOn`, so tracking happens on the upstream thread, not
                // the main one.
                toTrackingEvent(it)?.also {
                    eventDispatcher.dispatch(PriceRecommendationShownEvent(it))
                }
            }
            .observeOn(mainScheduler)
            .subscribe({ state -> ui.render(state) }, { error -> throw error })
    }

    override fun onStart(owner: LifecycleOwner) {
        // A preset price skips the appraisal request entirely and is tracked as the AUTO type.
        if (autoPrice != null) {
            ui.render(PriceRecommendationState.Auto(autoPrice))
            eventDispatcher.dispatch(PriceRecommendationShownEvent(PriceRecommendationType.PRICE_RECOMMENDATION_AUTO))
        } else {
            loadAppraisal()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Clearing cancels any appraisal still in flight.
        disposables.clear()
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    fun selectPrice(newPrice: Int) {
        // The type is chosen before `onFieldChanged` writes the new price, so a form without a
        // price reports INSERT instead of REPLACE. A preset `autoPrice` takes priority over both.
        eventDispatcher.dispatch(
            PriceRecommendationSelectedEvent(
                when {
                    autoPrice != null -> PriceRecommendationType.PRICE_RECOMMENDATION_AUTO
                    hasPrice() -> PriceRecommendationType.PRICE_RECOMMENDATION_CONFIRM_REPLACE
                    else -> PriceRecommendationType.PRICE_RECOMMENDATION_CONFIRM_INSERT
                }
            )
        )
        eventDispatcher.dispatch(FieldsFilledEvent(setOf("price"), FieldFillSource.RECOMMENDED_PRICE))
        // The price is stored as text, so 15000 becomes "15000".
        form.onFieldChanged("price", newPrice.toString(), FieldOrigin.RECOMMENDED_PRICE)
        ui.dismiss()
    }
}
