/*
 * One selectable report reason: a numeric id, its text and a professional flag.
 */
package model

data class ReportOption(
    val optionId: Int,
    val description: String,
    val isProfessional: Boolean,
)
