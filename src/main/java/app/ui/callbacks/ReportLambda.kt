/*
 * Two-way callback chosen by tag. Tag 0 handles a successful report submission. Any other tag
 * forwards a clicked View, the owner's ad id and the receiver's advertising product to
 * AdvertisingProduct.a and returns its result.
 */
package app.ui.callbacks

import android.view.View
import app.di.FieldOrigin
import com.fenlelia.android.saitama.domain.position.SaitamaAdId
import com.fenlelia.android.saitama.domain.product.AdvertisingProduct
import coches.net.adDetail.report.ReportOptionsViewModel
import coches.net.adDetail.report.ReportState

// `tag` selects which of the callbacks below this instance runs.
class ReportLambda(
    val tag: Int,
    val owner: Any?,
    val receiver: Any?,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        if (tag == 0) {
            // Same steps as the success branch of PlateNumberLambda: track the ad id and report
            // name, then post SuccessForm.
            p0 as Unit
            val it = receiver as FormReportValues
            val adId = it.reportOption.adId
            val viewModel = owner as ReportOptionsViewModel
            val tracker = viewModel.tracker
            val reportName = it.reportOption.reportName

            val analytics = tracker.analytics
            val origin = FieldOrigin(adId, reportName)
            analytics.track(origin)
            viewModel.events.post(ReportState.SuccessForm)
            return Unit
        } else {
            val primaryButton = p0 as View
            return AdvertisingProduct.a(owner as SaitamaAdId, receiver as AdvertisingProduct, primaryButton)
        }
    }
}
