package model

/**
 * An ad's warranty: a number of months, or a text.
 */
sealed class Warranty {
    data class Duration(val months: Int) : Warranty()
    data class Text(val text: String) : Warranty()
}
