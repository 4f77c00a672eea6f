/*
 * Forwards text to onChange only if it fits within maxLength, and longer values are dropped
 * without notice.
 */
package app.ui.button

class MaxLengthFilter(val maxLength: Int, val onChange: (String) -> Unit) : (String) -> Unit {
    override fun invoke(newValue: String) {
        if (newValue.length <= maxLength) {
            onChange.invoke(newValue)
        }
    }
}
