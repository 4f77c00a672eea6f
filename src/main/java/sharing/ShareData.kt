package sharing

/** What is shared: the text (with its link) and the id of what it is about. */
data class ShareData(val text: String, val id: String)
