package app.domain.models

/** Why a phone verification step failed. */
sealed class SMSValidationErrors {
    object NetworkError : SMSValidationErrors()

    object UnknownError : SMSValidationErrors()

    /** Nobody is signed in, so there is no account to verify the phone of. */
    object NoLoggedUser : SMSValidationErrors()

    /** The backend refused the phone or the code: its code, the code's name and the attempts left. */
    data class VerificationError(
        val errorCode: Int,
        val errorCodeName: String,
        val remainingAttempts: Int? = null,
    ) : SMSValidationErrors()
}
