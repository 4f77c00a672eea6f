/*
 * Streams the session, with an empty Optional meaning there is none. The user id comes as a Maybe,
 * and saving and clearing complete without a value.
 */
package auth.session

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * The signed-in session as Rx streams.
 */
interface CategoryRepository {
    fun observeSession(): Observable<Optional<Session>>

    fun getUserId(): Maybe<String>

    fun saveSession(session: Session): Completable

    fun clearSession(): Completable
}
