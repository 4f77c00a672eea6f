package adlist.featureflags

import app.events.FeatureFlag
import app.events.FeatureFlagRunner
import app.events.FlagDelegate

/**
 * Recommendations inside the search results: the row of ads related to the last one viewed, and
 * the footer of recommended ads when a search finds few.
 */
class RecommendationsInSearchFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(
    runner,
    name = "ff_android_recommendations_in_search",
    tags = listOf("buyer", "search"),
) {
    val isItemRelatedEnabled: Boolean by FlagDelegate("item_related", Boolean::class)

    val isFooterEnabled: Boolean by FlagDelegate("footer", Boolean::class)

    fun isEnabled(): Boolean = featureFlagRunner.isEnabled(this)
}

/**
 * The filters modal built from concepts instead of the classic filter list.
 */
class ConceptFiltersModalFeatureFlag(runner: FeatureFlagRunner) : FeatureFlag(
    runner,
    name = "ff_android_concept_filters_modal",
    tags = listOf("buyer", "search"),
)
