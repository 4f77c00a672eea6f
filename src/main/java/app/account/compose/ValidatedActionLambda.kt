package app.account.compose

import app.account.validation.FieldValidationException
import app.account.validation.ValidationErrors
import coches.net.R

/**
 * Checks a phone number given to be called back: nine digits.
 */
object ValidatedActionLambda {
    fun validate(phone: String): ValidationErrors = ValidationErrors(
        if (phone.length == 9 && phone.all { it.isDigit() }) {
            emptyList()
        } else {
            listOf(FieldValidationException("phone", R.string.e_malformed_phone))
        },
    )
}
