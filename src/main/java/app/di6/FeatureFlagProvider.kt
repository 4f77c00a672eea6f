/*
 * Answers feature-flag queries: every flag counts as enabled only when the current ad type is
 * COCHES, and each variable comes from resolveVariable, which returns null by default.
 */
package app.di6

import flavor.AdType
import flavor.AdTypeHolder
import app.events.FeatureFlag
import app.events.FeatureFlagRunner
import kotlin.reflect.KClass

class FeatureFlagProvider(
    val resolveVariable: (String) -> Any? = NullValueResolver
) : FeatureFlagRunner {

    override fun isEnabled(featureFlag: FeatureFlag): Boolean =
        AdTypeHolder.current == AdType.COCHES

    override fun evaluate(featureFlag: FeatureFlag, variableKey: String, type: KClass<*>): Any? =
        resolveVariable.invoke(variableKey)
}
