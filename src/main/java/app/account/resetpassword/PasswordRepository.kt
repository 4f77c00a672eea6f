/*
 * Sends the current and new password to the user account API, then answers with the signed-in user
 * read afterwards.
 */
package app.account.resetpassword

import account.user.UserAccountApi
import app.filter.state.Deferred
import app.tracking.AdDetailResult
import app.user.usecase.GetLoggedUserUseCase
import com.fenlelia.motor.account.gigya.model.UpdatePasswordRequestDTO

/** Changes a user's password on the user service; gives the signed-in user it was changed for. */
class PasswordRepository(private val userAccountApi: UserAccountApi, private val getLoggedUserUseCase: GetLoggedUserUseCase) {
    suspend fun updatePassword(username: String, currentPassword: String, newPassword: String): Deferred<AdDetailResult, Throwable> = try {
        // A failed call throws, so the user lookup below is skipped.
        userAccountApi.updatePassword(username, UpdatePasswordRequestDTO(currentPassword, newPassword))
        // The Success returned is the lookup's own result; with no signed-in user this is a
        // failure even after the password call went through.
        when (val user = getLoggedUserUseCase.getLoggedUser()) {
            is Deferred.Success -> user
            is Deferred.Failure -> Deferred.Failure(IllegalStateException("No signed-in user"))
        }
    } catch (e: Exception) {
        // Every Exception from either step becomes a Failure value instead of being thrown.
        Deferred.Failure(e)
    }
}
