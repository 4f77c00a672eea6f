package report.api

/**
 * Both fields are non-null Strings fixed at construction.
 */
class ReasonOption(
    @So.b_2("id")
    val id: String,

    @So.b_2("text")
    val text: String
)
