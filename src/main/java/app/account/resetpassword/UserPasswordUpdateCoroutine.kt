package app.account.resetpassword

import app.account.validation.PasswordValidator
import app.filter.state.Deferred
import app.filter.state.onFailure
import app.filter.state.onSuccess

/**
 * Checks the new password locally and only asks the repository to update it when no
 * validation error was found; the outcome is then handed to the success and error callbacks.
 */
suspend fun ResetPasswordViewModel.onUserPasswordUpdated(
    username: String,
    currentPassword: String,
    newPassword: String,
    repeatPassword: String
) {
    // All three checks are combined, but only the first error is reported.
    val errors = PasswordValidator.combine(
        PasswordValidator.validateNewPassword(newPassword),
        PasswordValidator.validateRepeatPassword(repeatPassword),
        PasswordValidator.validatePasswordsMatch(newPassword, repeatPassword)
    ).errors
    val result: Deferred<Any, Throwable> = if (errors.isNotEmpty()) {
        Deferred.Failure(errors.first())
    } else {
        // The repository is called only when local validation found no error.
        requestResetPwdUseCase.repository.updatePassword(username, currentPassword, newPassword)
    }
    // Kind 0 selects the reset-password branch of both the success and the failure handler.
    result.onSuccess(ResetPasswordCallback(this, 0))
    result.onFailure(ResetPasswordErrorHandler(this, 0))
}
