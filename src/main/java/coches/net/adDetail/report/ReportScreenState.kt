package coches.net.adDetail.report

import app.ui.callbacks.ReportOption

/** What the report screen shows: loading, the reasons to choose from, the form, or a failure. */
sealed class ReportScreenState {
    object Loading : ReportScreenState()

    data class Options(val options: List<ReportOption>) : ReportScreenState()

    object Form : ReportScreenState()

    object Error : ReportScreenState()
}
