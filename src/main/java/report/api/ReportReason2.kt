package report.api

/**
 * Only additionalText may be null; the other three are required.
 */
class ReportReason2(
    @So.b_2("id")
    private val id: String,

    @So.b_2("text")
    private val text: String,

    @So.b_2("additional_text")
    private val additionalText: String?,

    @So.b_2("locale")
    private val locale: String
)
