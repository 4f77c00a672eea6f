package app.account.register

/**
 * Consolidated callbacks for passing String values to callbacks.
 */
class StringForwarder(val kind: Int, val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            // Both kinds pass the value through unchanged.
            0 -> callback(value)
            else -> callback(value)
        }
    }
}
