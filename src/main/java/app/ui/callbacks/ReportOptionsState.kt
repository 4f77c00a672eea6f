/*
 * Holds the report form's fields, each with an integer error value, plus the chosen option,
 * consent visibility and screen state.
 */
package app.ui.callbacks

import coches.net.adDetail.report.ReportScreenState

data class ReportOptionsState(
    val email: String?,
    val emailError: Int,
    val name: String?,
    val nameError: Int,
    val comment: String?,
    val commentError: Int,
    val reportOption: ReportOption?,
    val showConsents: Boolean,
    val screenState: ReportScreenState,
)
