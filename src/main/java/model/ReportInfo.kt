/*
 * A report filed against an ad, with the chosen option and an optional comment.
 */
package model

data class ReportInfo(
    val adId: String,
    val option: ReportOption,
    val comment: String?,
)
