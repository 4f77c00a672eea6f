package selection

/** Tells its [listener] which item the user picked. */
class SelectionController(val listener: Listener) {
    interface Listener {
        fun onSelected(item: SelectionItem)
    }
}

/** An item the user can pick: its id and the text shown. */
data class SelectionItem(val id: String, val label: String)
