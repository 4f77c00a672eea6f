package valvalix

/** What the hero picture suggestion shows: nothing yet, the current picture is best, or better ones. */
sealed class NumericRange {
    object Empty : NumericRange()
    data class Selected(val picture: String) : NumericRange()
    data class Recommended(val pictures: List<String>) : NumericRange()
}
