/*
 * Removes one ad from the logged-in user's favorites on the IO dispatcher and reports the outcome
 * as a Deferred, keeping session problems apart from other errors.
 */
package favorites.datasources

import app.filter.state.Deferred
import kotlinx.coroutines.withContext
import network.safeApiCall
import retrofit2.HttpException

class DeleteFavoriteAdSuspend(private val dataSource: APIFavoriteAdsListDataSource, private val adId: String) {

    suspend operator fun invoke(): Deferred<Unit, ContactOrigin> = withContext(dataSource.dispatcher) {
        // Without a user id no request is sent.
        val userId = dataSource.sessionRepository.getUserId()
            ?: return@withContext Deferred.Failure(ContactOrigin.NotLoggedIn)

        safeApiCall { dataSource.api.deleteFavoriteAd(userId.toInt(), adId) }.fold(
            onSuccess = { Deferred.Success(Unit) },
            onFailure = { error ->
                when {
                    // An HTTP 403 is reported the same way as a missing session; any other failure
                    // is Generic.
                    error is HttpException && error.code() == 403 -> Deferred.Failure(ContactOrigin.NotLoggedIn)
                    else -> Deferred.Failure(ContactOrigin.Generic)
                }
            }
        )
    }
}
