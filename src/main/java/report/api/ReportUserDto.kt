package report.api

/**
 * Every field is private, so other Kotlin code cannot read them back.
 */
class ReportUserDto(
    @So.b_2("item_id")
    private val itemId: String,

    @So.b_2("item_type")
    private val itemType: String,

    @So.b_2("reason")
    private val reason: ReportReason2,

    @So.b_2("report_tracking_id")
    private val reportTrackingId: String,

    @So.b_2("reported_user_id")
    private val reportedUserId: String
)
