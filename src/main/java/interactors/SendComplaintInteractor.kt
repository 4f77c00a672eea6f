package interactors

import app.ui.callbacks.ReportOption
import io.reactivex.rxjava3.core.Completable

/** Sends a complaint about the seller of the ad. */
class SendComplaintInteractor(private val api: ReportApi) {
    fun send(option: ReportOption, email: String?, name: String?, comment: String?): Completable =
        api.sendComplaint(option.adId, ReportRequestDto(option.reportId, email, name, comment, option.isTosAccepted))
}
