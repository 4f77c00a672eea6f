package interactors

import app.ui.callbacks.ReportOption
import io.reactivex.rxjava3.core.Single

/** The reasons an ad can be reported for. */
class LoadReportingOptionsInteractor(private val api: ReportApi) {
    fun load(adId: String): Single<List<ReportOption>> =
        api.getReasons(adId).map { reasons ->
            reasons.map { ReportOption(adId, it.id, false, it.name, it.fieldsMandatory, null, it.onlyComments) }
        }
}
