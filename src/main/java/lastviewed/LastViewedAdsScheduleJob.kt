package lastviewed

import app.search2.LastViewedAd
import app.search2.LastViewedDao
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.await
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Date

/**
 * Records an opened ad among the last viewed ones, dated now; the home's "last viewed" block reads
 * them back. Room writes off the main thread.
 */
class LastViewedAdsScheduleJob : KoinComponent {
    suspend fun schedule(adId: Int, searchProvinceIds: List<String> = emptyList()) {
        get<LastViewedDao>().insert(LastViewedAd(adId.toString(), Date(), searchProvinceIds)).subscribeOn(Schedulers.io()).await()
    }
}
