/*
 * Runs one of four no-argument actions that use two captured values, chosen by caseIndex, and
 * casts both to the types that case expects. One case saves the filter and returns it as an
 * activity result, and another tracks a rating view. The others offer a filter suggestion through
 * a confirmation fragment or navigate to a shortcut's route. Every case returns Unit.
 */
package app.filter.ui2

import adlist.ui.AdListFragment
import adlist.ui.FilterSuggestionItem
import analytics.ViewEvent
import android.content.Intent
import com.fenlelia.motor.mobilityServices.ui.filter.FilterActivity
import menu.ShortcutItem
import navigation.FilterViewModel
import rating.RatingDialog
import rating.RatingState
import rating.RatingViewModel
import suggestions.FilterSuggestionActionFragment
import tracking.FilterAppliedEvent

/** Shared body of several no-argument callbacks with two captured values; [caseIndex] selects which one runs. */
class SuggestionActionLambda(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val filterActivity = first as FilterActivity
            val viewModel = filterActivity.viewModel
            val mutableStateFlow = viewModel.state
            // The current state is converted to a filter once for saving and again for tracking,
            // and change listeners are notified between those two steps.
            viewModel.saveFilterUseCase.execute(toFilter(mutableStateFlow.value))
            viewModel.filterChanges.notifier.notifyChanged()
            viewModel.tracker.track(FilterAppliedEvent(toFilter(mutableStateFlow.value)))
            val intent = Intent()
            // The radius comes from the captured FilterState, not from the view model's state, and
            // a missing radius value or id puts a null extra under "radio".
            val radius = (second as FilterState).radius.value?.id?.toFloat()
            intent.putExtra("radio", radius)
            // -1 is Activity.RESULT_OK, so the caller gets the intent carrying the radius once
            // this activity finishes.
            filterActivity.setResult(-1, intent)
            filterActivity.finish()
            Unit
        }
        1 -> {
            val viewModel = (first as RatingDialog).viewModel
            val fromState = second as RatingState
            val interactionType = RatingViewModel.interactionTypeFor(fromState)
            // interactionTypeFor can give no type for a state, and then nothing is tracked.
            if (interactionType != null) {
                viewModel.tracker.track(ViewEvent(interactionType))
            }
            Unit
        }
        2 -> {
            val sugerenciasFiltrarFragment = first as AdListFragment
            val view = sugerenciasFiltrarFragment.viewModel
            val suggestion = second as FilterSuggestionItem.Suggestion
            // The view model learns of the selection before the dialog opens; confirming applies
            // the suggestion and discarding calls discardFilterSuggestion, both on the list
            // fragment.
            view.onFilterSuggestionSelected(suggestion.filterSuggestion)
            val filterSuggestionActionFragment = FilterSuggestionActionFragment()
            filterSuggestionActionFragment.onConfirm = { sugerenciasFiltrarFragment.applyFilterSuggestion(suggestion.filterSuggestion) }
            filterSuggestionActionFragment.onDiscard = { sugerenciasFiltrarFragment.discardFilterSuggestion() }
            filterSuggestionActionFragment.show(sugerenciasFiltrarFragment.childFragmentManager, "FILTER_SUGGESTION_DISCARD")
            Unit
        }
        else -> {
            // The route is taken from the shortcut's destination and passed to the filter view
            // model's navigation.
            val route = (second as ShortcutItem).destination.route
            val mobilityHomeViewModel = first as FilterViewModel
            FilterViewModel.navigate(mobilityHomeViewModel, route)
            Unit
        }
    }
}
