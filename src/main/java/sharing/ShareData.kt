package sharing

/** What is shared: the text (with its link) and the id of what it is about. */
data class ShareData(val text: String, val id: String) {
    /** A share named by where it starts ([event], e.g. the detail's top bar); the sheet shows the same text. */
    constructor(text: String, event: String, id: String) : this(text, id)
}
