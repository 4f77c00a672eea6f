/*
 * Holds the parameters for a suggestion lookup, which returns five results by default.
 */
package suggest

data class SuggestRequest(
    val text: String,
    val suggestTypes: List<SuggestType>?,
    val useLevel3and6: Boolean = true,
    val results: Int = 5
)
