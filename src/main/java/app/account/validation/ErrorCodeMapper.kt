package app.account.validation

import app.errors.ConflictException

/** The message a sign-up error shows under the email or password field, if it belongs there. */
object ErrorCodeMapper {
    fun emailError(error: Throwable): Int? = when {
        error is FieldValidationException && error.field == "email" -> error.messageRes
        error is ConflictException -> coches.net.R.string.e_email_already_in_user
        else -> null
    }

    fun passwordError(error: Throwable): Int? =
        (error as? FieldValidationException)?.takeIf { it.field == "password" }?.messageRes
}
