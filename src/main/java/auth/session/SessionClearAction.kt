/*
 * An Rx Action that removes the three session keys from the repository's preferences, which its
 * lazy opens on first use.
 */
package auth.session

import io.reactivex.rxjava3.functions.Action

/**
 * Removes the session from the repository's preferences.
 */
class SessionClearAction(val repository: SessionRepository, val kind: Int) : Action {
    override fun run() {
        repository.sharedPreferencesLazy.value.edit()
            .remove("userId")
            .remove("token")
            .remove("authenticationToken")
            .apply()
    }
}
