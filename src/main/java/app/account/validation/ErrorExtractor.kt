package app.account.validation

import coches.net.R

/** The sign-up form's checks. */
object ErrorExtractor {
    fun validateName(name: String): Throwable? =
        if (name.isBlank()) FieldValidationException("name", R.string.e_empty_username) else null

    fun validateEmail(email: String): Throwable? =
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) FieldValidationException("email", R.string.e_malformed_email) else null

    fun validatePassword(password: String): Throwable? = PasswordValidator.validateNewPassword(password)

    fun validateTerms(termsAccepted: Boolean): Throwable? =
        if (!termsAccepted) FieldValidationException("terms", R.string.e_must_accept_tos) else null

    fun combine(vararg results: Throwable?): ValidationErrors = ValidationErrors(results.filterNotNull())
}
