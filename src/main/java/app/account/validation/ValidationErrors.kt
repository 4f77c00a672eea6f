package app.account.validation

/** The errors a form's checks found, in order. */
class ValidationErrors(val errors: List<Throwable>)

/** A field the form checks found wrong, with the message to show under it. */
class FieldValidationException(val field: String, val messageRes: Int) : Exception(field)
