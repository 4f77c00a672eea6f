package report.api

/**
 * The reasons list and locale are read-only, non-null and fixed at construction.
 */
class ReasonsResponse(
    @So.b_2("reasons")
    val reasons: List<ReasonOption>,

    @So.b_2("locale")
    val locale: String
)
