package app.filter

import app.events.FeatureFlag
import app.events.FeatureFlagRunner

/**
 * Filter suggestions in the ad list.
 */
class FilterSuggesterFeatureFlag(
    runner: FeatureFlagRunner,
    name: String,
    enabled: Boolean,
    tags: List<String>,
) : FeatureFlag(runner, name, enabled, tags)
