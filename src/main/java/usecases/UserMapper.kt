/*
 * Turns the signed-in user model into the profile screen's six fields, as an RxJava Function that
 * can be handed to map.
 */
package usecases

import app.model.LoggedUser
import io.reactivex.rxjava3.functions.Function

/** The user as the profile screen shows it. */
object UserMapper : Function<LoggedUser, ProfileUser> {
    /**
     * Each field goes across unchanged, except that zipCode becomes location.
     */
    override fun apply(user: LoggedUser): ProfileUser =
        ProfileUser(user.avatarUrl, user.name, user.lastName, user.email, user.phone, user.zipCode)
}

data class ProfileUser(
    val avatar: String?,
    val name: String?,
    val surname: String?,
    val email: String?,
    val phone: String?,
    val location: String?,
)
