package cognition

/** A chosen option: the text shown and its value (for pictures, both are the picture's uri). */
data class OptionValue(val text: String, val value: String)
