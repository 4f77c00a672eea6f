package app.apierror

/** The error body the user service returns: a code and the items behind it. */
data class ErrorResponse(val code: String?, val errors: List<ErrorItem>)
