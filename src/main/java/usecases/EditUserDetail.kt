/*
 * Copies the edited name, surname, phone and zip code onto the current user and saves the result
 * through the repository.
 */
package usecases

import app.model.LoggedUser
import coches.net.user.detail.repositories.UserDetailRepositoryHolder
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

/** Saves the profile fields the user edited; the profile screen holds it. */
class EditUserDetail(private val userRepository: UserDetailRepositoryHolder) {
    operator fun invoke(name: String, surname: String, phone: String, zipCode: String): Single<LoggedUser> = rxSingle {
        // With no user in memory the Single fails before saving; the repository's answer is cast
        // to LoggedUser.
        val user = checkNotNull(userRepository.userFlow.value) { "No signed-in user" }
        userRepository.updateUser(user.copy(name = name, lastName = surname, phone = phone, zipCode = zipCode)) as LoggedUser
    }
}
