package app.di5

import app.filter.FilterSuggesterFeatureFlag
import app.filter.filterSuggestions
import app.form.model.SearchFilter

/**
 * Holds the feature flag and stored preferences together in one object.
 */
class FilterSuggesterSettings(
    val filterSuggesterFeatureFlag: FilterSuggesterFeatureFlag,
    val preferences: FilterSuggestionPreferencesRepository
) {
    /**
     * The next suggestion for the filter: the first predefined one that fits the filter and that
     * the user did not skip last, while the feature is on and the user did not turn suggestions off.
     */
    fun getSuggestion(filter: SearchFilter, lastSkipped: String): FilterSuggestion? =
        if (!filterSuggesterFeatureFlag.enabled || !preferences.showSuggestions()) null
        else filterSuggestions.firstOrNull { it.name != lastSkipped && it.apply(filter) == true }

    /** The explanation tooltip is shown once. */
    fun shouldShowTooltip(): Boolean = !preferences.isTooltipShown()

    fun markTooltipShown() = preferences.tooltipShown()
}
