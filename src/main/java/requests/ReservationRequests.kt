package requests

import app.domain.models.ApiCredentialsStore
import app.domain.models.Reservation
import app.filter.state.Deferred
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

/** The reservation requests of the reservation dialog, as Rx singles. */
object ReservationRequests {
    /** Starts the reservation of [adId]; the single fails with the error that stopped it. */
    fun create(repository: ApiCredentialsStore, adId: String): Single<Reservation> = rxSingle {
        when (val result = repository.createReservation(adId)) {
            is Deferred.Success -> result.value
            is Deferred.Failure -> throw result.error
        }
    }
}
