/*
 * An Rx Action that writes the user id, token and authentication token under the keys
 * SessionClearAction removes; apply queues the disk write.
 */
package auth.session

import io.reactivex.rxjava3.functions.Action

/**
 * Writes the session to the repository's preferences.
 */
class SessionSaveAction(val repository: SessionRepository, val session: Session) : Action {
    override fun run() {
        repository.sharedPreferencesLazy.value.edit()
            .putInt("userId", session.userId)
            .putString("token", session.token)
            .putString("authenticationToken", session.authenticationToken)
            .apply()
    }
}
