/*
 * Serves as one function object with two behaviours chosen by kind: kind 0 handles a click offset
 * on annotated text, and every other kind turns a list of report reasons into row items for the
 * report view model. The second path stores the items on the view model, publishes them into its
 * ui state as loaded content, and then sends a screen view event for the ad.
 */
package app.ui.button

import addetail.ReportReason
import analytics.PageType
import analytics.Section
import coches.net.adDetail.report.ReportContent
import coches.net.adDetail.report.ReportOptionsViewModel
import ecommerce.AdProduct
import ecommerce.ProductPayload
import reportui.ReportReasonItem
import reportui.ReportUiState
import text.AnnotatedString
import tracking.ScreenViewEvent

class AdReportLinkAction(val kind: Int, val target: Any, val arg: Any) : (Any?) -> Any {
    override fun invoke(p0: Any?): Any = when (kind) {
        0 -> {
            val offset = p0 as Int
            // Only the first annotation tagged "URL" that covers the offset is used, and a click
            // outside any link does nothing.
            val urlAnnotation = (target as AnnotatedString).getStringAnnotations(offset, offset, "URL")
                .firstOrNull() as AnnotatedString.Range?
            if (urlAnnotation != null) {
                (arg as (Any?) -> Any?).invoke(urlAnnotation.item)
            }
            Unit
        }
        else -> {
            val reasons = p0 as List<*>
            val viewModel = target as ReportOptionsViewModel
            val enabled = viewModel.settings.get().isEnabled()
            val adId = arg as String
            viewModel.reasonItems = reasons.map { reason ->
                val r = reason as ReportReason
                // The last flag is false for reason ids 1 to 4 and true otherwise, so id 3 gives
                // false and id 5 gives true.
                ReportReasonItem(adId, r.id, r.checked, r.text, ReportOptionsViewModel.isSpecialReason(r.id), enabled, r.id != 1 && r.id != 2 && r.id != 3 && r.id != 4)
            }
            // Retry until the new state is swapped in atomically.
            do {
                val stateFlow = viewModel.uiState
                val current = stateFlow.value
                val updated = (current as ReportUiState).copy(content = ReportContent.Loaded(viewModel.reasonItems))
            } while (!stateFlow.compareAndSet(current, updated))
            val tracker = viewModel.tracker
            val analyticsData = ScreenViewEvent(
                "Report Ad Viewed",
                "motivo de denuncia",
                Section.ADS,
                PageType.FORM,
                "denunciar anuncio",
                mapOf("products" to listOf(ProductPayload.from(AdProduct(adId))))
            )
            tracker.dispatcher.track(analyticsData)
            Unit
        }
    }
}
