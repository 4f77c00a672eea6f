/*
 * Turns form submits into price recommendations. subscribeToPriceUpdate maps each submitted form
 * through FormSubmitMapper to an appraisal Single. A failed Single becomes NetworkError, which the
 * Recommendation type filter then drops, so one failure does not end the stream. Recommendations
 * reach PriceDialogConsumer on the main scheduler. Each call adds one more subscription to
 * disposables.
 */
package app.form

import app.form.kit.EventItem
import com.oblera.formbuilder.tracker.FormBuilderEvent
import com.oblera.formbuilder.tracker.FormTracker
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import vehicleappraisal.AppraisalResult
import vehicleappraisal.VehicleAppraisal

class AppraisalFormDeps(
    val autocompletableForm: CommentForm,
    val getVehicleAppraisal: VehicleAppraisal,
    val priceRecommendationNavigator: FragmentNavigator,
    val recommendedPriceFeatureFlag: EventItem,
    val main: Scheduler
) {

    val disposables = CompositeDisposable()

    /**
     * Each submit of the form asks for its recommended price; a recommendation for a form without
     * a price is offered in the price dialog.
     */
    fun subscribeToPriceUpdate() {
        disposables.add(
            FormTracker.getEventsStream()
                .ofType(FormBuilderEvent.OnSubmit::class.java)
                .map { it.form }
                .flatMapSingle { form ->
                    @Suppress("UNCHECKED_CAST")
                    (FormSubmitMapper(this).apply(form) as Single<AppraisalResult>).onErrorReturnItem(AppraisalResult.NetworkError)
                }
                .ofType(AppraisalResult.Recommendation::class.java)
                .observeOn(main)
                .subscribe(PriceDialogConsumer<Any>(this)) { Timber.e(it) }
        )
    }

    fun clearPriceUpdateSubscription() {
        // clear, unlike dispose, leaves the composite usable, so subscribeToPriceUpdate can
        // subscribe again afterwards.
        disposables.clear()
    }
}
