package api

/**
 * Error body of the ad publisher: code (e.g. CODE_CONSTRAINT_VIOLATION, USER_PROFESSIONAL), the
 * message to show and, for constraint violations, one detail per field.
 */
data class ErrorResponse(
    val code: String? = null,
    val message: String? = null,
    val details: List<ErrorDetail>? = null,
)

/** A field the ad publisher refused, with why (code, e.g. DUPLICATE_PHONE, and message). */
data class ErrorDetail(
    val field: String,
    val code: String? = null,
    val message: String? = null,
)
