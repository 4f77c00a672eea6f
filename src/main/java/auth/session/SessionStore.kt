package auth.session

import android.content.SharedPreferences
import app.filter.ui2.DispatchingAction
import fs.V_2
import fs.o0_2
import result.ContactOrigin

/**
 * Session access backed by shared preferences, with the current session kept in memory.
 */
class SessionStore(
    sharedPreferencesFactory: (String) -> SharedPreferences,
) : CategoryStore {

    /**
     * The preferences are opened on first use. NONE means no locking, so concurrent first access
     * could open them twice.
     */
    val sharedPreferencesLazy: Lazy<SharedPreferences> =
        lazy(LazyThreadSafetyMode.NONE, DispatchingAction(sharedPreferencesFactory, 3))

    /**
     * This reads the preferences during construction. sharedPreferencesLazy must stay declared
     * above, or it is still null here.
     */
    val sessionState = o0_2.a<Session?>(loadSession(sharedPreferencesLazy.value))

    override fun getCurrentSession(): Session? = sessionState.value

    override fun observeSession(): V_2<Session?> = sessionState

    override fun saveSession(session: Session): ContactOrigin =
        runCatching {
            // commit() writes synchronously. Its result is ignored, so only a thrown exception
            // leads to Failure.
            sharedPreferencesLazy.value.edit()
                .putInt("userId", session.userId)
                .putString("token", session.token)
                .putString("authenticationToken", session.authenticationToken)
                .commit()
        }.fold(
            onSuccess = {
                Jt.a_2.a.a("Session updated")
                sessionState.k(null, session)
                ContactOrigin.Success(Unit)
            },
            onFailure = { exception ->
                Jt.a_2.a.e(exception)
                ContactOrigin.Failure(SessionError)
            },
        )

    override fun clearSession(): ContactOrigin =
        runCatching {
            // Removing userId alone is enough for loadSession to return null on the next start.
            sharedPreferencesLazy.value.edit()
                .remove("userId")
                .remove("token")
                .commit()
        }.fold(
            onSuccess = {
                sessionState.value = null
                ContactOrigin.Success(Unit)
            },
            onFailure = { exception ->
                Jt.a_2.a.e(exception)
                ContactOrigin.Failure(SessionError)
            },
        )

    /**
     * Null while no session is held.
     */
    override fun getUserId(): String? = sessionState.value?.userId?.toString()

    /**
     * The same rule as SessionLoader applies: only a userId above zero counts, and -1 stands for
     * missing.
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
