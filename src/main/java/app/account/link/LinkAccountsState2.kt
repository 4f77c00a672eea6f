/*
 * Two exclusive account-link states: NotLogged holds consent, newsletter, loading and error
 * values, all off or null by default, and Logged holds the user.
 */
package app.account.link

import app.tracking.AdDetailResult as LoggedUser

sealed class LinkAccountsState2 {

    data class NotLogged(
        val consents: Boolean = false,
        val newsletter: Boolean = false,
        val loading: Boolean = false,
        val error: Throwable? = null,
    ) : LinkAccountsState2()

    data class Logged(
        val loggedUser: LoggedUser
    ) : LinkAccountsState2()
}
