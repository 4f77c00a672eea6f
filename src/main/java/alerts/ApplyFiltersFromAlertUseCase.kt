package alerts

import dispatcher.LinkResolver
import io.reactivex.rxjava3.core.Completable

/**
 * Applies the filters of an alert to the search: the backend reads the search of the alert's link.
 */
class ApplyFiltersFromAlertUseCase(private val searchLinks: LinkResolver) {
    operator fun invoke(url: String, alertId: String): Completable = searchLinks.resolve(url).ignoreElement()
}
