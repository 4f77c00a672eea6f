package app.account.link

import session.LoggedUser

/**
 * NotLogged holds the form flags and any error. Logged holds only the user.
 */
sealed class LinkAccountsState2 {

    data class NotLogged(
        val consents: Boolean,
        val newsletter: Boolean,
        val loading: Boolean,
        val error: Throwable?,
    ) : LinkAccountsState2()

    data class Logged(
        val loggedUser: LoggedUser
    ) : LinkAccountsState2()
}
