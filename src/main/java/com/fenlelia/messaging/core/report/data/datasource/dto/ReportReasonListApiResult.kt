/*
 * Groups report reasons under one locale string, with no Moshi key annotations on either property.
 */
package com.fenlelia.messaging.core.report.data.datasource.dto

data class ReportReasonListApiResult(
    val reasons: List<ReportReasonApiResult>,
    val locale: String
)
