package app.home

import app.account.compose.FilterValue

/**
 * Selection handler that maps a typed selection into a UI action.
 */
class SelectionAdapter(
    val kind: Int,
    val callback: (Any) -> Unit
) : (Any) -> Unit {
    /**
     * Kind 0 casts the selection to FilterValue and any other kind to Boolean, so a mismatched
     * type throws ClassCastException.
     */
    override fun invoke(selection: Any) {
        when (kind) {
            0 -> callback(selection as FilterValue)
            else -> callback(selection as Boolean)
        }
    }
}
