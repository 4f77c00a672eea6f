/*
 * One function object that runs one of three unrelated callbacks, picked by classId. Owner,
 * receiver and the argument are cast to the types that branch expects, so a mismatched combination
 * throws ClassCastException. Every branch returns Unit.
 */
package app.ui.callbacks

import ad.analytics.PlateAction
import app.detail.ui2.PlateNumberSelection
import app.detail.ui2.PlateNumberState
import app.di.FieldOrigin
import app.favorites.FavoriteAdsSourceImpl
import app.filter.state.Deferred
import com.fenlelia.motor.calvovia.ui.PlateNumberActivity
import coches.net.adDetail.report.ReportOptionsViewModel
import coches.net.adDetail.report.ReportState
import d0.r0_2

// `classId` selects which of the callbacks below this instance runs.
class PlateNumberLambda(
    val classId: Int,
    val owner: Any?,
    val receiver: Any?
    ):(Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
        when (classId){
            // Report sent: logs an analytics event keyed by the ad id and report name, then posts
            // SuccessForm to the view model's events.
            0 -> {
                p1 as Unit
                receiver as FormReportValues
                val adId = receiver.reportOption.adId
                owner as ReportOptionsViewModel
                val tracker = owner.tracker
                val reportName = receiver.reportOption.reportName
                val origin = FieldOrigin(adId, reportName)
                tracker.analytics.track(origin)
                owner.events.post(ReportState.SuccessForm)
                return Unit
            }

            1 -> {
                p1 as Unit
                // Favorite removal: removeFavorites gets the cached value minus the receiver id.
                owner as FavoriteAdsSourceImpl
                receiver as String
                (owner.removeFavorites(owner.cache.get() - receiver ))
                Deferred.Ready(Unit)
                return Unit
            }
            else ->{
                // Any classId other than 0 or 1 lands here. The receiver's current
                // PlateNumberState is copied with the selected plate number and network, then
                // PLATE_SKIP is submitted.
                p1 as PlateNumberSelection
                val tag = PlateNumberActivity.TAG
                owner as PlateNumberActivity
                receiver as r0_2<*>
                val state = receiver.value as PlateNumberState
                owner.viewModel.updateState(state.copy(plateNumber= p1.plateNumber, network = p1.network))
                owner.submitTalraDor(PlateAction.PLATE_SKIP)
                return Unit

            }
        }
    }

}
