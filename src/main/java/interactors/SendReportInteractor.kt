package interactors

import app.ui.callbacks.ReportOption
import io.reactivex.rxjava3.core.Completable

/** Sends a report of an error in the ad. */
class SendReportInteractor(private val api: ReportApi) {
    fun send(option: ReportOption, email: String?, name: String?, comment: String?): Completable =
        api.sendReport(option.adId, ReportRequestDto(option.reportId, email, name, comment, option.isTosAccepted))
}
