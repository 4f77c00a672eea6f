/*
 * Keeps the session in a StateFlow seeded from the "session" preferences file at construction, and
 * writes each change to preferences before updating that flow. Saves and clears return Deferred
 * results: exceptions from editing or committing are logged and become Failure(SessionError),
 * otherwise the flow receives the new session or null. Readers take the current value directly or
 * collect the flow.
 */
package auth.session

import android.content.SharedPreferences
import app.filter.state.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Session access backed by shared preferences, with the current session kept in memory.
 */
class SessionStore(
    sharedPreferencesFactory: (String) -> SharedPreferences,
) : CategoryStore {

    val sharedPreferencesLazy: Lazy<SharedPreferences> =
        lazy(LazyThreadSafetyMode.NONE) { sharedPreferencesFactory("session") }

    /**
     * Must stay below sharedPreferencesLazy: property initializers run in declaration order, and
     * this one reads preferences during construction, on the constructing thread.
     */
    val sessionState = MutableStateFlow<Session?>(loadSession(sharedPreferencesLazy.value))

    override fun getCurrentSession(): Session? = sessionState.value

    /**
     * StateFlow skips values equal to the current one, so saving an identical Session does not
     * notify collectors.
     */
    override fun observeSession(): StateFlow<Session?> = sessionState

    override fun saveSession(session: Session): Deferred<Unit, SessionError> =
        runCatching {
            // commit writes synchronously; sessionState changes only after this call returns
            // without throwing.
            sharedPreferencesLazy.value.edit()
                .putInt("userId", session.userId)
                .putString("token", session.token)
                .putString("authenticationToken", session.authenticationToken)
                .commit()
        }.fold(
            onSuccess = {
                Timber.d("Session updated")
                sessionState.value = session
                Deferred.Success(Unit)
            },
            onFailure = { exception ->
                Timber.e(exception)
                Deferred.Failure(SessionError)
            },
        )

    override fun clearSession(): Deferred<Unit, SessionError> =
        runCatching {
            // With userId removed, loadSession reads the -1 default and yields no session on the
            // next construction.
            sharedPreferencesLazy.value.edit()
                .remove("userId")
                .remove("token")
                .commit()
        }.fold(
            onSuccess = {
                sessionState.value = null
                Deferred.Success(Unit)
            },
            onFailure = { exception ->
                Timber.e(exception)
                Deferred.Failure(SessionError)
            },
        )

    /**
     * Null when logged out; otherwise the userId in decimal, e.g. 42 becomes "42".
     */
    override fun getUserId(): String? = sessionState.value?.userId?.toString()

    /**
     * Same rule as SessionLoader: only a stored userId above zero counts as a session.
     */
    private fun loadSession(preferences: SharedPreferences): Session? =
        if (preferences.getInt("userId", -1) > 0) {
            Session(
                userId = preferences.getInt("userId", -1),
                token = preferences.getString("token", "")!!,
                authenticationToken = preferences.getString("authenticationToken", "")!!,
            )
        } else {
            null
        }
}
