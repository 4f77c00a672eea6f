package conversation.ui

/**
 * Told about a tap on a link inside a message of the conversation.
 */
fun interface ClickUi {
    fun onLinkClicked(url: String)
}
