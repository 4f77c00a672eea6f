package selection

/** The user selected or unselected an item. */
enum class SelectionEvent { Selected, Unselected }

/** The user confirmed the selection. */
object SelectionConfirmed
