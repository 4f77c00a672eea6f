/*
 * Adds an ad to the logged-in user's favorites, sending a text value built from values, and maps
 * the outcome to a Deferred in the same way as the delete command.
 */
package favorites.datasources

import app.filter.state.Deferred
import kotlinx.coroutines.withContext
import network.safeApiCall
import retrofit2.HttpException

class PutFavoriteAdSuspend(private val dataSource: APIFavoriteAdsListDataSource, private val adId: String, private val values: ArrayList<String>?) {

    suspend operator fun invoke(): Deferred<Unit, ContactOrigin> = withContext(dataSource.dispatcher) {
        val userId = dataSource.sessionRepository.getUserId()
            ?: return@withContext Deferred.Failure(ContactOrigin.NotLoggedIn)

        safeApiCall {
            // null sends "unknown", an empty list sends "all", and otherwise the entries are
            // joined by colons, e.g. ["a","b"] gives "a:b".
            val favoriteData = when {
                values == null -> "unknown"
                values.isEmpty() -> "all"
                else -> values.joinToString(":")
            }
            dataSource.api.putFavoriteAd(userId.toInt(), adId, favoriteData)
        }.fold(
            onSuccess = { Deferred.Success(Unit) },
            onFailure = { error ->
                when {
                    // A 403 counts as a lost session.
                    error is HttpException && error.code() == 403 -> Deferred.Failure(ContactOrigin.NotLoggedIn)
                    else -> Deferred.Failure(ContactOrigin.Generic)
                }
            }
        )
    }
}
