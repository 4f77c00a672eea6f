package interactors

import app.welnebex.WelneBexContract
import auth.session.CategoryStore
import io.reactivex.rxjava3.core.Observable

/** Renews an ad of the signed-in user, so it shows again as new. */
class RenewableAccountAdInteractor(
    private val contract: WelneBexContract,
    private val sessionStore: CategoryStore,
) {
    fun provide(adId: String): Observable<Unit> {
        val session = sessionStore.getCurrentSession() ?: return Observable.error(NotSignedInException())
        return contract.renewAd(adId, session)
    }
}
