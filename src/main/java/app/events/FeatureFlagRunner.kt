package app.events

import kotlin.jvm.internal.i_2

// Resolves feature flag values and enabled states for FeatureFlag instances
interface FeatureFlagRunner {
    /**
     * May return null, and FlagWithDefault replaces null with its default.
     */
    fun evaluate(flag: FeatureFlag, name: String, type: i_2): Any?
    fun isEnabled(flag: FeatureFlag): Boolean
}
