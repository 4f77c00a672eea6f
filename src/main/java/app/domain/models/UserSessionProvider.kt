package app.domain.models

class UserSessionProvider(
    private val loggedUserAgent: LoggedUserAgent
) {
    /**
     * Gives null when no user is logged in, instead of an empty wrapper.
     */
    fun getSession() = loggedUserAgent.loggedUser().let { if (it.isPresent()) it.get().user else null }
}
