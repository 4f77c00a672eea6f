/*
 * Lists the ways a draft publish can fail, as returned by toPublishError.
 */
package calvovia.drafts.impl

sealed class PublishError {
    data class ProfessionalUserPublishException(val message: String?) : PublishError()
    data object DuplicatedPhoneException : PublishError()
    data object FieldValidationException : PublishError()
    data object NetworkError : PublishError()
    data class JokerUserException(val message: String?) : PublishError()
}
