/*
 * Fetches the signed-in user's ad counts and exposes them as an Observable.
 */
package interactors

import app.welnebex.WelneBexContract
import auth.session.CategoryStore
import counts.AdCounts
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/** How the signed-in user's ads stand; without a session it fails. */
class GetUserAdsStatsInteractor(
    private val contract: WelneBexContract,
    private val sessionStore: CategoryStore,
) {
    fun provide(): Observable<AdCounts> {
        // With no session, the result is an error Observable carrying NotSignedInException rather
        // than a throw.
        val session = sessionStore.getCurrentSession() ?: return Observable.error(NotSignedInException())
        return contract.getAdCounts(session).toObservable()
    }
}
