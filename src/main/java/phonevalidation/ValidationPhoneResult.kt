package phonevalidation

import com.oblera.formbuilder.entities.Field

/** Outcome of checking the form's phone before publishing. */
sealed class ValidationPhoneResult {
    object Success : ValidationPhoneResult()
    object FieldNotFound : ValidationPhoneResult()
    data class PhoneNotValid(val phoneField: Field, val phoneNumber: String) : ValidationPhoneResult()
}
