package app.network

/** Where the phone verification is: waiting for the user, or busy with a request. */
enum class NewsFilter { Idle, Loading }

/** What the verification screen tells under the code, if anything. */
sealed class ValidationMessage {
    object Empty : ValidationMessage()

    /** The backend refused the code. */
    data class Verification(val details: VerificationDetails) : ValidationMessage()

    /** A plain message, such as a code that could not be sent. */
    data class Text(val details: VerificationDetails) : ValidationMessage()
}

/** A verification error: its text or code name, the backend's code and the attempts left. */
data class VerificationDetails(
    val errorCodeName: String,
    val errorCode: Int? = null,
    val remainingAttempts: Int? = null,
)

/**
 * The phone verification screen: the status, the user (when a draft waits to be published), the
 * phone, the code typed, whether the phone is verified, the message shown and the name of the last
 * code sent.
 */
data class FilterState(
    val status: NewsFilter,
    val userId: String?,
    val phone: String,
    val code: String,
    val isVerified: Boolean,
    val message: ValidationMessage,
    val sendCodeName: String? = null,
)

/** What the verification screen tells its view once. */
sealed class SMSValidationEvent {
    data class ShowMessage(val message: app.filter.state.Action) : SMSValidationEvent()

    object Finished : SMSValidationEvent()
}

/** Log tags of the verification's failures. */
class NetworkErrorLog : Exception("SMS validation network error")

class UnknownErrorLog : Exception("SMS validation unknown error")

class ErrorSubmittingDraftLog : Exception("Error submitting draft")
