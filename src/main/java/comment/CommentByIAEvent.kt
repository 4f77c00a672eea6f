package comment

/** What the AI comment service answered: fields it still needs, or the comment it wrote. */
sealed class CommentByIAEvent {
    data class FieldsMissing(val fields: List<String>) : CommentByIAEvent()
    data class ConfirmClicked(val comment: String) : CommentByIAEvent()
    /** The comment went into the form (DetailCallback 0). */
    object CommentApplied : CommentByIAEvent()
    /** The dialog is to close. */
    object Close : CommentByIAEvent()
}
