/*
 * Renders the filter suggestion area inside an animated content scope. Nothing is drawn for a null
 * or empty state, and a suggestion state draws a chip with option, remove and chip-click handlers
 * bound to the fragment.
 */
package adlist.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chip.ChipActionHandler
import app.filter.SuggestionChip
import app.filter.ui2.SuggestionActionLambda

class FilterContentRenderer(private val fragment: AdListFragment) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, state: FilterState?) {
        // The option and chip-click handlers are remembered per fragment and state, so they are
        // rebuilt when a new suggestion arrives. The remove handler is keyed only on the fragment.
        when (state) {
            null, FilterState.Empty -> Unit
            is FilterState.Suggestion -> SuggestionChip(
                suggestion = state.filterSuggestion,
                modifier = Modifier,
                onOptionClick = remember(fragment, state) { FilterOptionHandler(fragment, state) },
                onRemoveClick = remember(fragment) { ChipActionHandler(fragment, 1) },
                onChipClick = remember(fragment, state) { SuggestionActionLambda(2, fragment, state) }
            )
        }

    }
}
