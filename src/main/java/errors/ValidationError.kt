package errors

/**
 * An identifier that cannot be used to ask for an envelope.
 */
class ValidationError(message: String) : LRError(message)
