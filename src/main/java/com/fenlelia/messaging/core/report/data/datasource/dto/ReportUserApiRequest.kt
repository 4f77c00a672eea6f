/*
 * Request body for reporting a user: it nests the chosen reason object under reason and sends the
 * user, item and tracking ids under snake_case JSON keys.
 */
package com.fenlelia.messaging.core.report.data.datasource.dto

import com.squareup.moshi.Json

data class ReportUserApiRequest(
    @field:Json("reason")
    val reason: ReportReasonApiResult,
    @field:Json("reported_user_id")
    val reportedUserId: String,
    @field:Json("item_type")
    val itemType: String,
    @field:Json("item_id")
    val itemId: String,
    @field:Json("report_tracking_id")
    val reportTrackingId: String
)
