/*
 * Dispatches three single-argument callbacks by kind: opening and tracking a clicked
 * recommendation, mapping a selector choice to a nullable result, or forwarding an ad selection to
 * a list presenter. Each branch casts its captured values at invoke time, so mismatched types
 * throw ClassCastException.
 */
package app.di2

import adcard.AdCard
import adlist.presenter.AdListPresenter
import com.fenlelia.motor.recommendations.RecommendationsActivity
import com.fenlelia.motor.recommendations.RecommendationsEvent
import com.fenlelia.motor.recommendations.RecommendationsUiState
import selector.SelectorOption
import java.util.NoSuchElementException

/**
 * Single-argument callback with two captured values; [kind] selects the branch.
 */
class SelectionCallback(
    val kind: Int,
    val source: Any,
    val extra: Any,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val adId = p1 as String
                val viewModel = (source as RecommendationsActivity).viewModel
                val state = extra as RecommendationsUiState.Loaded
                // The lookup uses the Loaded state captured with the callback, and an unknown id
                // throws NoSuchElementException.
                val recommendation = state.recommendations.firstOrNull { it.ad.id == adId }
                    ?: throw NoSuchElementException("Collection contains no element matching the predicate.")
                viewModel.events.trySend(RecommendationsEvent.OpenAd(recommendation.ad.id))
                viewModel.tracker.track(RecommendationWidgetClicked(recommendation, viewModel.widgetType))
            }
            1 -> {
                val selected = p1 as SelectorOption
                val items = source as List<*>
                val onCallbackResult = extra as (SelectorOption?) -> Unit
                // Picking the first or the last option clears the selection.
                if (selected == items.firstOrNull() || selected == items.lastOrNull()) {
                    onCallbackResult(null)
                } else {
                    onCallbackResult(selected)
                }
            }
            else -> {
                (source as AdListPresenter).onAdSelected(true, p1 as AdCard, extra as String)
            }
        }
    }
}
