/*
 * Reads three communication flags from the in-memory user's preferences map, without making any
 * request.
 */
package usecases

import app.model.LoggedUser
import coches.net.user.detail.repositories.UserDetailRepositoryHolder

/** The signed-in user's communication choices, from the stored user's preferences. */
class LoadUserPreferences(private val userRepository: UserDetailRepositoryHolder) {
    suspend operator fun invoke(): UserPreferences {
        val preferences = userRepository.userFlow.value?.preferences.orEmpty()
        // A missing user, map or key counts as disabled; e.g. an empty map gives all three false.
        return UserPreferences(
            emailEnabled = preferences[LoggedUser.EMAIL] ?: false,
            notificationEnabled = preferences[LoggedUser.NOTIFICATIONS] ?: false,
            inAppEnabled = preferences[LoggedUser.IN_APP] ?: false,
        )
    }
}
