package app.ui.callbacks

import app.lambdas.ReportOptionsLoadedLambda
import coches.net.adDetail.report.ReportOptionsViewModel
import kotlinx.coroutines.CoroutineScope

// Loads the report options for [adId] on the main scheduler and hands them to the view model.
class LoadReportOptionsContinuation(
    val viewModel: ReportOptionsViewModel,
    val adId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // observeOn moves delivery of the loaded options onto viewModel.main.
        val options = viewModel.loadReportingOptionsInteractor.load(adId).observeOn(viewModel.main)
        // The subscription is passed with viewModel.disposables; errors go to ResultLambda(0),
        // which ignores them.
        yr.a_2.a(
            yr.d_2.e(options, ResultLambda(0), ReportOptionsLoadedLambda(1, viewModel, adId)),
            viewModel.disposables,
        )
    }
}
