package detailui

/** New content for a screen: the [items] to show in its section number [section]. */
data class DetailUiHandler(val items: List<*>, val section: Int)
