/*
 * Deletes one of the signed-in user's ads through the contract, using the current session's user
 * id.
 */
package interactors

import ads.Ad
import app.welnebex.WelneBexContract
import auth.session.CategoryStore
import io.reactivex.rxjava3.core.Completable

/** Deletes an ad (or draft) of the signed-in user. */
class DeleteAccountAdInteractor(
    private val contract: WelneBexContract,
    private val sessionStore: CategoryStore,
) {
    fun provide(ad: Ad): Completable {
        // Without a session, the failure comes as an error Completable, not a throw.
        val session = sessionStore.getCurrentSession() ?: return Completable.error(NotSignedInException())
        return contract.removeAd(session.userId.toString(), ad.id.toString())
    }
}
