package app.ui.button

/**
 * A snackbar message with its kind, read back from the "TYPE##text" form showMessage posts.
 */
data class TypedMessage(val type: MessageType, val text: String)

/** The message kinds, as the snackbar messages name them. */
typealias MessageType = app.filter.state.MessageType
