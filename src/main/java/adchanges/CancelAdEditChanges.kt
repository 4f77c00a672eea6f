package adchanges

import app.motorbike.ads.LegacyAdApi
import com.fenlelia.motor.calvovia.ads.CancelAdEditRequestDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Drops the changes made to a published ad that were not confirmed. */
class CancelAdEditChanges(private val legacyAdApi: LegacyAdApi) {
    operator fun invoke(adId: String): Completable =
        legacyAdApi.cancelAdEdit(CancelAdEditRequestDTO(adId)).subscribeOn(Schedulers.io())
}
