package app.di5

import app.filter.FilterSuggesterFeatureFlag

/**
 * Holds the feature flag and stored preferences together in one object.
 */
class FilterSuggesterSettings(
    val filterSuggesterFeatureFlag: FilterSuggesterFeatureFlag,
    val preferences: FilterSuggestionPreferencesRepository
)
