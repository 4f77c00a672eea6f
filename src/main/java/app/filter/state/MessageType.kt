package app.filter.state

/** What a message tells the user: a success, an error, a note or a warning. */
enum class MessageType {
    SUCCESS,
    ERROR,
    INFO,
    WARNING,
}
