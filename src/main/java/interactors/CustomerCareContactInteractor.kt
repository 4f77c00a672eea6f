package interactors

import app.welnebex.WelneBexContract
import auth.session.CategoryStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/** Asks customer care to call the signed-in user; without a session it fails. */
class CustomerCareContactInteractor(
    private val contract: WelneBexContract,
    private val sessionStore: CategoryStore,
) {
    fun provide(): Observable<Unit> {
        val session = sessionStore.getCurrentSession() ?: return Observable.error(NotSignedInException())
        return contract.contactCustomerCare(session)
    }
}
