/*
 * Sign-up field checks that each return an error or null; combine drops the nulls and keeps the
 * rest in argument order.
 */
package app.account.validation

import app.errors.LockedException
import app.errors.RateLimitException
import coches.net.R

/** The sign-up form's checks. */
object ErrorExtractor {
    fun validateName(name: String): Throwable? =
        if (name.isBlank()) RateLimitException() else null

    /**
     * Uses Android's EMAIL_ADDRESS pattern; matches() needs the whole string to fit, so a trailing
     * space fails.
     */
    fun validateEmail(email: String): Throwable? =
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) FieldValidationException("email", R.string.e_malformed_email) else null

    fun validatePassword(password: String): Throwable? = PasswordValidator.validateNewPassword(password)

    fun validateTerms(termsAccepted: Boolean): Throwable? =
        if (!termsAccepted) LockedException() else null

    fun combine(vararg results: Throwable?): ValidationErrors = ValidationErrors(results.filterNotNull())
}
