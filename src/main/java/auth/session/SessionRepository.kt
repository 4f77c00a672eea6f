/*
 * Exposes the session stored in the "session" preferences file as Rx streams. observeSession first
 * emits the value SessionLoader reads from preferences, then whatever is pushed to sessionSubject,
 * skipping consecutive equal values. getUserId uses only that first, stored value. Saves and
 * clears run as Completable actions, each chained to a second action that runs on completion.
 */
package auth.session

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

/**
 * Reactive access to the session persisted in shared preferences.
 */
class SessionRepository(
    sharedPreferencesFactory: (String) -> SharedPreferences,
) : CategoryRepository {

    val sharedPreferencesLazy: Lazy<SharedPreferences> =
        lazy(LazyThreadSafetyMode.NONE) { sharedPreferencesFactory("session") }

    /**
     * A PublishSubject replays nothing, so a value pushed before a subscriber arrives is missed;
     * new subscribers still start from the value loaded from preferences.
     */
    val sessionSubject = PublishSubject.create<Optional<Session>>()

    /**
     * concat subscribes to sessionSubject only after the loader has emitted and completed, so
     * values pushed while preferences are being read do not reach this subscriber.
     */
    override fun observeSession(): Observable<Optional<Session>> =
        Observable.concat(
            Observable.fromCallable { SessionLoader(kind = 0, source = this).call() as Optional<Session> },
            sessionSubject
        ).distinctUntilChanged()

    /**
     * Looks only at the stored value; an empty Optional is filtered out, so the Maybe completes
     * without a value when logged out, while userId 42 yields "42".
     */
    override fun getUserId(): Maybe<String> =
        observeSession().firstElement().filter(LoggedInFilter)
            .map(UserIdMapper)

    override fun saveSession(session: Session): Completable =
        Completable.fromAction(
            SessionSaveAction(repository = this, session = session)
        ).doOnComplete(
            FailureAction(repository = this, session = session)
        )

    override fun clearSession(): Completable =
        Completable.fromAction(
            SessionClearAction(this, 0)
        ).doOnComplete(
            ClearFailureAction(repository = this)
        )
}
