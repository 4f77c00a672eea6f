/*
 * Routes one callback argument to a stored target, with the action picked by kind, and returns
 * nothing. Each branch casts both the argument and the target to the types that branch expects, so
 * a kind paired with the wrong target or argument throws ClassCastException. The branches update
 * view-model state, emit events, track a filter submit, or load a search page.
 */
package app.ui.compose

import ad.detail.ui.CalculatorTrackingViewModel
import app.alerts.AlertsEvent
import app.alerts.AlertsMatchesViewModel
import app.alerts.SearchesState
import app.domain.models.ChatMessage
import app.network.NewsFilter
import app.network.SMSValidationEvent
import app.network.SMSValidationViewModel
import coches.net.detail.screen.DetailScreenEvent
import com.fenlelia.motor.news.ui.NewsSearchResultActivity
import favorites.datasources.DetailAction
import filters.FilterEvent
import handlers.ArrowHandler
import kotlinx.coroutines.flow.update
import search.SearchQuery

/**
 * Passes a single callback argument on to [target], with the action chosen by [kind].
 */
internal class ActionDispatcher(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 passes the action and the handler to place with two zero arguments.
            0 -> ArrowHandler.ArrowHandlerAction.place(
                p1 as ArrowHandler.ArrowHandlerAction,
                target as ArrowHandler,
                0,
                0,
            )
            1 -> {
                // The cast only checks that the argument is Unit; its value is never read.
                p1 as Unit
                val viewModel = target as SMSValidationViewModel
                val state = viewModel.uiState
                // The state is set to Pending and loading before the submit is tracked and the
                // Submitted event is emitted.
                state.value = state.value.copy(filter = NewsFilter.Pending, isLoading = true)
                viewModel.filterRepository.tracker.track(FilterEvent.SUBMIT)
                viewModel.events.tryEmit(SMSValidationEvent.Submitted)
            }
            2 -> {
                val page = p1 as Int
                // Only multiples of 20 trigger a load: page 40 loads, page 41 does nothing, and
                // page 0 also passes.
                if (page % 20 == 0) {
                    val activity = target as NewsSearchResultActivity
                    // The query text is empty, so only the activity's categoryId narrows the
                    // search.
                    activity.viewModel.loadPage(SearchQuery("", activity.categoryId), page)
                }
            }
            3 -> {
                // The message's contents are ignored; any ChatMessage closes the screen.
                p1 as ChatMessage
                (target as CalculatorTrackingViewModel).actions.dispatch(DetailScreenEvent.Close)
            }
            else -> {
                // Back emits Close, and every other DetailAction sets the searches state to
                // Loading.
                val isBack = p1 as DetailAction == DetailAction.Back
                val viewModel = target as AlertsMatchesViewModel
                if (isBack) {
                    viewModel.events.tryEmit(AlertsEvent.Close)
                } else {
                    viewModel.searchesState.update { SearchesState.Loading }
                }
            }
        }
    }
}
