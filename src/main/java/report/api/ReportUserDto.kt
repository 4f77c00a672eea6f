/*
 * Gson-mapped report request body naming the reported item and user, the reason and a tracking id.
 */
package report.api

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so only serialization reads them.
 */
class ReportUserDto(
    @SerializedName("item_id")
    private val itemId: String,

    @SerializedName("item_type")
    private val itemType: String,

    @SerializedName("reason")
    private val reason: ReportReason2,

    @SerializedName("report_tracking_id")
    private val reportTrackingId: String,

    @SerializedName("reported_user_id")
    private val reportedUserId: String
)
