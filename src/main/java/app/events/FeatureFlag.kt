/*
 * Base class pairing each flag with the runner its delegates query.
 */
package app.events

abstract class FeatureFlag(
    val featureFlagRunner: FeatureFlagRunner,
    val name: String,
    val enabled: Boolean = false,
    val tags: List<String> = emptyList()
)
