/*
 * Bundles the event dispatcher, images repository, cognition monitoring and form presenter that
 * the insertion mappers read. It also forwards analytics events to that dispatcher.
 */
package ad.analytics

import adedit.form.CalvoViaFormPresenter
import app.detail.ui2.ValidationErrorInfo
import app.users.ImagesRepository
import cognition.CognitionMonitoring
import io.reactivex.rxjava3.disposables.CompositeDisposable
import events.EventDispatcher
import tracking.AnalyticsEvent
class InsertionContext(
    val eventDispatcher: EventDispatcher,
    val imagesRepository: ImagesRepository,
    val cognitionMonitoring: CognitionMonitoring,
    val calvoViaPresenter: CalvoViaFormPresenter,
) {
    val disposables = CompositeDisposable()

    fun dispatch(event: AnalyticsEvent) {
        eventDispatcher.dispatch(event)
    }

    fun dispatchValidationError(error: PageError, validationError: ValidationErrorInfo) {
        // Wraps the page error and the validation details in one CalvoViaCarPlateProcessErrorEvent
        // before dispatching it.
        eventDispatcher.dispatch(CalvoViaCarPlateProcessErrorEvent(error, validationError))
    }
}
