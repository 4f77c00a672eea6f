package interactors

import ads.Ad
import app.welnebex.WelneBexContract
import auth.session.CategoryStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/** The signed-in user's ads, the cached list first and then the fresh one; without a session it fails. */
class LoadMyAdsInteractor(
    private val contract: WelneBexContract,
    private val sessionStore: CategoryStore,
) {
    fun provide(): Flowable<List<Ad>> {
        val session = sessionStore.getCurrentSession() ?: return Flowable.error(NotSignedInException())
        return contract.observeAds(session)
    }
}
