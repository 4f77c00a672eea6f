/*
 * Runs the work of choosing a report reason: it switches the shared ViewModel state to the form
 * for that reason and then tracks a form screen view. Contact fields are prefilled from the logged
 * user only for reportIds accepted by isValidReportOption, and consents show only when nobody is
 * logged in.
 */
package coches.net.adDetail.report

import tracking.EventCategory
import tracking.PageType
import app.ui.callbacks.ReportOption
import app.ui.callbacks.ReportOptionsState
import kotlinx.coroutines.flow.update
import products.ProductRef as AdProduct
import products.ProductMapper as TrackingProduct
import tracking.BaseEvent as ScreenViewEvent

/**
 * Cuerpo de la corrutina lanzada por `onReportSelected` de [ReportOptionsViewModel].
 */
internal class ReportSelectedLambda(
    private val viewModel: ReportOptionsViewModel,
    private val selectedOption: ReportOption,
) {
    suspend operator fun
        invoke() {
        // Null when no user is logged in, which turns off prefilling and keeps consents shown.
        val loggedUser = viewModel.userAgent.loggedUser().orElse(null)?.user
        viewModel.uiState.update { currentState: ReportOptionsState ->
            val isValidReportOption = ReportOptionsViewModel.isValidReportOption(selectedOption.reportId) && loggedUser != null
            currentState.copy(
                reportOption = selectedOption,
                showConsents = loggedUser == null,
                email = if (isValidReportOption) loggedUser?.email else null,
                name = if (isValidReportOption) loggedUser?.name else null,
                screenState = ReportScreenState.Form,
            )
        }
        val adId = selectedOption.adId
        val option = selectedOption.reportName
        // Tracked after the state update, with the ad id mapped as the product and the reason's
        // name as hit information.
        viewModel.tracker.track(
            ScreenViewEvent(
                "Report Ad Viewed",
                "formulario denuncia",
                EventCategory.ADS,
                PageType.FORM,
                "denunciar anuncio",
                mapOf(
                    "products" to listOf(TrackingProduct.map(AdProduct(adId))),
                    "hit_information" to option,
                ),
            ),
        )
    }
}
