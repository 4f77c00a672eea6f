package lastcall

import android.content.res.Resources
import app.domain.models.LoggedUserAgent
import app.filter.state.Deferred
import app.lastcall.DealerRepository
import app.lastcall.LastCallDataSource
import com.fenlelia.motor.features.addetail.R
import lastcall.database.JalvaRioDataSource

/**
 * Whether to offer the signed-in user a last call on an ad: the dealer of that make has one open
 * for the user and the ad, and the user has not been shown it before.
 */
class CheckLastCallUseCase(
    private val loggedUserAgent: LoggedUserAgent,
    private val lastCallDataSource: LastCallDataSource,
    private val jalvaRioDataSource: JalvaRioDataSource,
    private val resources: Resources,
) {
    data class LastCall(val title: String, val message: String)

    suspend operator fun invoke(adId: String, makeId: String?, offerType: String?): Deferred<LastCall, DealerRepository> {
        val userId = loggedUserAgent.loggedUser().orElse(null)?.user?.id?.toString()
        if (userId == null || makeId == null) return Deferred.Failure(DealerRepository.DealerNotFound)
        val seen = jalvaRioDataSource.hasEverSeenThisLastCall(adId)
        if (seen == true) return Deferred.Failure(DealerRepository.LastCallAlreadyExists)
        return when (val status = lastCallDataSource.getLastCallWithAdId(makeId, userId, adId)) {
            is Deferred.Success ->
                if (status.value.isNullOrEmpty()) Deferred.Failure(DealerRepository.DealerNotFound)
                else Deferred.Success(
                    LastCall(
                        resources.getString(R.string.last_call_title),
                        resources.getString(R.string.last_call_message),
                    ),
                )
            is Deferred.Failure -> status
        }
    }
}
