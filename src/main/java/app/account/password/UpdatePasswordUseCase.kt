/*
 * Changes the signed-in user's password by reading the current user, then passing its id as the
 * username to the repository.
 */
package app.account.password

import app.account.resetpassword.PasswordRepository
import app.filter.state.Deferred
import app.tracking.AdDetailResult
import app.user.usecase.GetLoggedUserUseCase

/** Changes the signed-in user's password; the change-password screen holds it. */
class UpdatePasswordUseCase(
    private val getLoggedUserUseCase: GetLoggedUserUseCase,
    private val passwordRepository: PasswordRepository,
) {
    /**
     * Without a signed-in user no request is made and the result is a failure with
     * IllegalStateException; otherwise the repository's result, failures included, comes back
     * unchanged.
     */
    suspend fun execute(currentPassword: String, newPassword: String): Deferred<AdDetailResult, Throwable> =
        when (val user = getLoggedUserUseCase.getLoggedUser()) {
            is Deferred.Success -> passwordRepository.updatePassword(user.value.user.id.toString(), currentPassword, newPassword)
            is Deferred.Failure -> Deferred.Failure(IllegalStateException("No signed-in user"))
        }
}
