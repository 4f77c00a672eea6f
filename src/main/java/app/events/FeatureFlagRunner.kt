package app.events

import kotlin.reflect.KClass

// Resolves feature flag values and enabled states for FeatureFlag instances
interface FeatureFlagRunner {
    /**
     * May return null, and FlagWithDefault replaces null with its default.
     */
    fun evaluate(flag: FeatureFlag, name: String, type: KClass<*>): Any?
    fun isEnabled(flag: FeatureFlag): Boolean
}
