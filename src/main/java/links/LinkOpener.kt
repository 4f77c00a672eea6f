package links

/** Opens a link, with its [title] when one is given. */
fun interface LinkOpener {
    fun open(url: String, title: String?)
}
