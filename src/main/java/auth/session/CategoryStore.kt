/*
 * Reads return at once, with null meaning no session. Writes give a Deferred that fails with
 * SessionError. The StateFlow always holds the current session or null.
 */
package auth.session

import app.filter.state.Deferred
import kotlinx.coroutines.flow.StateFlow

/**
 * Where the signed-in session is kept.
 */
interface CategoryStore {
    fun getCurrentSession(): Session?

    fun observeSession(): StateFlow<Session?>

    fun saveSession(session: Session): Deferred<Unit, SessionError>

    fun clearSession(): Deferred<Unit, SessionError>

    fun getUserId(): String?
}
