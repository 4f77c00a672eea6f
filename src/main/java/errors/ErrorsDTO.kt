package errors

/** Error body of an ad update: code and, for constraint violations, the fields refused. */
data class ErrorsDTO(
    val code: String? = null,
    val errors: List<FieldErrorDTO>? = null,
) {
    data class FieldErrorDTO(val field: String, val message: String? = null)
}
