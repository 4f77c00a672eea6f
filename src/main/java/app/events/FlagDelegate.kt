package app.events

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// General delegate that will resolve to a value from the string identifier and type
open class FlagDelegate<T>(
    val key: String,
    val type: KClass<*>,
) : ReadOnlyProperty<FeatureFlag, T> {
    override fun getValue(thisRef: FeatureFlag, property: KProperty<*>): T {
        // Evaluated on every read with no caching; the unchecked cast lets a wrong type fail at
        // use.
        return thisRef.featureFlagRunner.evaluate(thisRef, key, type) as T
    }
}
