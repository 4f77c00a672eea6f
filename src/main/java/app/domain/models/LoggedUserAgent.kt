package app.domain.models

import app.tracking.AdDetailResult
import auth.session.CategoryStore
import coches.net.user.detail.repositories.UserDetailRepositoryHolder
import dispatcher.LoggedUser
import java.util.Optional

/**
 * The signed-in user as the session store and the stored user give it right now.
 */
class LoggedUserAgent(
    private val sessionStore: CategoryStore,
    private val userRepository: UserDetailRepositoryHolder,
) : LoggedUser {
    /** The user with the session's tokens, or empty when nobody is signed in. */
    fun loggedUser(): Optional<AdDetailResult> {
        val session = sessionStore.getCurrentSession()
        val user = userRepository.userFlow.value?.takeIf { it.id == session?.userId }
        return Optional.ofNullable(user?.let { AdDetailResult(it, session!!.token, session.authenticationToken) })
    }

    override fun isLogged(): Boolean = loggedUser().isPresent
}
