package lastviewed

import app.search2.LastViewedAd
import app.search2.LastViewedDao
import io.reactivex.rxjava3.core.Single

/**
 * The ads the user viewed lately, newest first.
 */
class GetLastViewedAdsUseCase(private val lastViewedDao: LastViewedDao) {
    operator fun invoke(): Single<List<LastViewedAd>> =
        lastViewedDao.findAll().map { ads -> ads.sortedByDescending { it.date } }
}
