package app.domain.models

class UserSessionProvider(
    private val loggedUserAgent: LoggedUserAgent
) : contact.ContactUserRepository {
    /**
     * Gives null when no user is logged in, instead of an empty wrapper.
     */
    fun getSession() = loggedUserAgent.loggedUser().let { if (it.isPresent()) it.get().user else null }

    /** The signed-in user as a contact sees it; the profile has no verification flag, so a phone given counts as verified. */
    override fun getCurrentUser() = getSession()?.let { contact.ContactUser(it.phone, isPhoneVerified = !it.phone.isNullOrBlank()) }
}
