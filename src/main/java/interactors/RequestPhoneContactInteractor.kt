package interactors

import contactorigin.OriginView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** Asks for the phone of an ad's seller from the given origin. */
interface RequestPhoneContactInteractor {
    operator fun invoke(originView: OriginView, adId: String): Completable

    fun requestPhone(originView: OriginView, adId: String): Single<String>
}
