/*
 * Declares a feature flag tagged "buyer" and "search", whose nullable string value under key "id"
 * is read through FlagDelegate.
 */
package app.form.kit

import app.events.FeatureFlag
import app.events.FeatureFlagRunner
import app.events.FlagDelegate

class SearchAlgorithmFlag(
    runner: FeatureFlagRunner,
) : FeatureFlag(
    runner,
    name = "ff_android_new_search_algorithm",
    tags =
        listOf(
            "buyer",
            "search",
        ),
) {
    val _algorithmId by FlagDelegate<String?>("id", String::class)
}
