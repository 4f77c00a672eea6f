package gi

import auth.session.CategoryRepository
import auth.session.Session
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Signs the stored session in again when the app starts (the older main presenter). */
interface AutoLoginInteractor {
    val sessionRepository: CategoryRepository

    fun autoLogin(session: Session): Completable
}

/** The stored session. */
class AutoLoginMapper(private val interactor: AutoLoginInteractor) : Function<Optional<Session>, Session> {
    override fun apply(t: Optional<Session>): Session = t.get()
}

/** Signs the session in. */
class AutoLoginCompletableMapper(private val interactor: AutoLoginInteractor) : Function<Session, Completable> {
    override fun apply(t: Session): Completable = interactor.autoLogin(t)
}
