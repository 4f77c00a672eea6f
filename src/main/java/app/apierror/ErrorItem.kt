package app.apierror

/** One error of an ErrorResponse. */
data class ErrorItem(val code: String?)
