/*
 * Listens to the form builder's event stream, narrowed by MotosnetEditionEventFilter. It turns
 * submissions, submit errors and validation errors into analytics events sent through the
 * dispatcher in the dependencies. Every subscription is added to the dependencies' disposables, so
 * disposing of those stops the tracking.
 */
package tracking

import ad.analytics.AdModified
import ad.analytics.CalvoViaModalDependencies
import ad.analytics.FormFromSubmittedMapper
import ad.analytics.FormValuesMapper
import ad.analytics.MotosnetEditionEventFilter
import ad.analytics.OnSubmitErrorMapper
import ad.analytics.SubmittedFormToAdEdited
import ad.analytics.ValidationErrorMapper2
import com.oblera.formbuilder.tracker.FormBuilderEvent
import com.oblera.formbuilder.tracker.FormTracker
import events.EventDispatcher
import timber.log.Timber

/**
 * Sends the analytics of the ad edition form ("motosnet-edition"): what was edited against what
 * was loaded, the edited ad, and the errors.
 */
class AdInsertionEventDispatcher(private val dependencies: CalvoViaModalDependencies) {

    val eventDispatcher: EventDispatcher get() = dependencies.eventDispatcher

    val disposables get() = dependencies.disposables

    fun observeFormEvents() {
        val events = FormTracker.getEventsStream().filter(MotosnetEditionEventFilter)
        // The values captured when the form loaded. Each submitted form is paired with the latest
        // of them in AdModified.
        val loadedValues = events.ofType(FormBuilderEvent.OnFormLoaded::class.java).map(FormValuesMapper)
        // withLatestFrom drops a submission that comes before any form load, so no AdModified is
        // sent for it. The edited-ad events do not wait for a load. Errors in any chain are only
        // logged.
        disposables.addAll(
            events.ofType(FormBuilderEvent.OnSubmitted::class.java)
                .map(FormFromSubmittedMapper)
                .withLatestFrom(loadedValues) { form, values ->
                    @Suppress("UNCHECKED_CAST")
                    AdModified(form, values as Map<String, String>)
                }
                .subscribe({ eventDispatcher.dispatch(it) }, Timber::e),
            events.ofType(FormBuilderEvent.OnSubmitted::class.java)
                .map(SubmittedFormToAdEdited(dependencies))
                .subscribe({ it.forEach(eventDispatcher::dispatch) }, Timber::e),
            events.ofType(FormBuilderEvent.OnSubmitError::class.java)
                .map(OnSubmitErrorMapper)
                .subscribe({ eventDispatcher.dispatch(it) }, Timber::e),
            events.ofType(FormBuilderEvent.OnValidationError::class.java)
                .map(ValidationErrorMapper2(dependencies))
                .subscribe({ eventDispatcher.dispatch(it) }, Timber::e),
        )
    }
}
