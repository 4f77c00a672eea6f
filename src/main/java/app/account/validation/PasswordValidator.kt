/*
 * Password checks returning an error or null, gathered by combine into ValidationErrors with nulls
 * dropped.
 */
package app.account.validation

import app.errors.WriteException
import coches.net.R

/** The password checks: at least eight characters, and the repeated one equal. */
object PasswordValidator {
    /**
     * Length counts UTF-16 chars, so seven characters give an error and eight pass.
     */
    private const val MIN_LENGTH = 8

    fun validateNewPassword(password: String): Throwable? =
        if (password.length < MIN_LENGTH) FieldValidationException("password", R.string.e_pass_too_short) else null

    fun validateRepeatPassword(password: String): Throwable? =
        if (password.length < MIN_LENGTH) FieldValidationException("repeatPassword", R.string.e_pass_too_short) else null

    /**
     * Compares the exact strings, so any difference in case or spacing counts as a mismatch.
     */
    fun validatePasswordsMatch(password: String, repeated: String): Throwable? =
        if (password != repeated) WriteException() else null

    fun combine(vararg results: Throwable?): ValidationErrors = ValidationErrors(results.filterNotNull())
}
