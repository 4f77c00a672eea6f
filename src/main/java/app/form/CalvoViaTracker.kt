package app.form

import ad.analytics.CalvoViaViewed
import ad.analytics.ClearEventFilter
import ad.analytics.ClearedEventMapper
import ad.analytics.InsertionContext
import ad.analytics.InsertionEventFilter
import ad.analytics.SubmitErrorMapper
import ad.analytics.SubmitEventFilter
import ad.analytics.SubmittedEventMapper
import ad.analytics.ValidationErrorMapper
import androidx.fragment.app.Fragment
import app.forms.FieldValueMapper
import com.oblera.formbuilder.tracker.FormBuilderEvent
import com.oblera.formbuilder.tracker.FormTracker
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import tracking.AnalyticsEvent

/**
 * Sends the analytics of the ad insertion form: the form events of "motosnet-insertion" are
 * turned into analytics events while the form is on screen.
 */
class CalvoViaTracker(private val context: InsertionContext) {

    fun onFormLoaded() {
        context.dispatch(CalvoViaViewed())
    }

    /** A cleared form starts a new ad, so the recognition suggestions seen so far no longer count. */
    fun onFormCleared() {
        context.cognitionMonitoring.clear()
    }

    fun onFormViewResumed(view: Fragment) {
        val events = FormTracker.getEventsStream().filter(InsertionEventFilter)
        context.disposables.addAll(
            events.ofType(FormBuilderEvent.OnFieldSetValue::class.java)
                .flatMap { FieldValueMapper(context).apply(it) as Observable<*> }
                .subscribe(::dispatch, Timber::e),
            events.filter(SubmitEventFilter).ofType(FormBuilderEvent.OnSubmitted::class.java)
                .map(SubmittedEventMapper(context))
                .subscribe(::dispatch, Timber::e),
            events.ofType(FormBuilderEvent.OnSubmitError::class.java)
                .map(SubmitErrorMapper)
                .subscribe(::dispatch, Timber::e),
            events.ofType(FormBuilderEvent.OnValidationError::class.java)
                .map(ValidationErrorMapper(context))
                .subscribe(::dispatch, Timber::e),
            events.filter(ClearEventFilter).ofType(FormBuilderEvent.OnCleared::class.java)
                .map(ClearedEventMapper)
                .subscribe(::dispatch, Timber::e),
        )
    }

    fun onFormViewPaused() {
        context.disposables.clear()
    }

    /** Mappers give an event, a list of events, or nothing to send. */
    private fun dispatch(result: Any?) {
        when (result) {
            is AnalyticsEvent -> context.dispatch(result)
            is List<*> -> result.filterIsInstance<AnalyticsEvent>().forEach(context::dispatch)
        }
    }
}
