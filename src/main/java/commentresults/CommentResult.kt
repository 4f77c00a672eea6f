package commentresults

/** The outcome of asking for an ad's generated description. */
sealed class CommentResult {
    data object CommentNotAvailable : CommentResult()

    /** errors: the string resources of the fields that must be filled first. */
    data class InvalidFields(val errors: List<Int>) : CommentResult()

    data object NetworkError : CommentResult()

    data object ServiceUnavailable : CommentResult()
}
