package app.detail.ui2

/** What is wrong with the plate form: the message of each field in error, or a failed service. */
data class ValidationErrorInfo(
    val plateError: String? = null,
    val kilometersError: String? = null,
    val serviceError: Boolean = false,
)
