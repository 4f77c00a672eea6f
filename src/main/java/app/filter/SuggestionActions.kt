package app.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.res.stringResource
import app.di5.FilterOption
import app.di5.FilterSuggestion
import app.form.model.SearchFilter
import app.ui.button.outlinedButton
import coches.net.R as AppResources

/**
 * Kind 0: whether the year suggestion fits a search filter, that is the filter has no year range
 * yet.
 */
class NewsFilter(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(filter: Any?): Any? = (filter as SearchFilter).year == null
}

/**
 * Kind 0: whether the price suggestion fits a search filter, that is the filter has no price range
 * yet.
 */
class ContactOrigin(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(filter: Any?): Any? = (filter as SearchFilter).price == null
}

/**
 * The row of a filter suggestion: one chip per option, then one that asks for the next
 * suggestion.
 */
class ContextBridge(
    private val filterSuggestion: FilterSuggestion,
    private val onFilterSelected: (FilterOption) -> Unit,
    private val onSuggestNext: (FilterSuggestion) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(filterSuggestion.options) { option ->
            outlinedButton(text = option.text, hasBorder = false, onClick = { onFilterSelected(option) })
        }
        scope.item {
            outlinedButton(
                text = stringResource(AppResources.string.filter_suggester_next),
                hasBorder = false,
                onClick = { onSuggestNext(filterSuggestion) },
            )
        }
    }
}
