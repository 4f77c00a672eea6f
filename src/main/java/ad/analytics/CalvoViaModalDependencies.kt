/*
 * Holds the event dispatcher, images repository, cognition monitoring and ad edit presenter that
 * mappers such as SubmittedFormToAdEdited read. It also provides one CompositeDisposable, so
 * subscriptions added to it can be disposed together.
 */
package ad.analytics

import app.users.ImagesRepository
import adedit.form.AdEditPresenter
import cognition.CognitionMonitoring
import events.EventDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CalvoViaModalDependencies(
    val eventDispatcher: EventDispatcher,
    val imagesRepository: ImagesRepository,
    val cognitionMonitoring: CognitionMonitoring,
    val adEditionFormPresenter: AdEditPresenter,

    ) {

    val disposables = CompositeDisposable()
}
