package attachment

/**
 * The attachment of a message is of a type the conversation does not take.
 */
class AttachmentTypeMismatchException(message: String) : Exception(message)
