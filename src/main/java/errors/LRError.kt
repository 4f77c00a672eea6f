package errors

/**
 * An error reported by the identity envelope library, with its message.
 */
open class LRError(val message: String)
