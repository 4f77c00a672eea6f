package usecases

import app.navigation2.DeepLinks
import io.reactivex.rxjava3.core.Single

/**
 * The tab the recent searches and alerts screen opens on for a link: the alerts tab (1) for the
 * alerts and alert matches links, the recent searches tab (0) for any other.
 */
class GetCurrentPositionUseCase {
    operator fun invoke(uri: String): Single<Int> = Single.fromCallable {
        if (uri.startsWith(DeepLinks.alertsUri.toString()) || uri.startsWith(DeepLinks.alertMatchesUri.toString())) 1 else 0
    }
}
