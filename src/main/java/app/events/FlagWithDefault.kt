package app.events

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

// Delegate that accepts a default value that is assigned if the response value is null
class FlagWithDefault<T : Any>(
    key: String,
    type: KClass<*>,
    val defaultValue: T,
): FlagDelegate<T?>(key, type) {
    /**
     * Narrows the result to non-null T, so a null from evaluate yields defaultValue.
     */
    override fun getValue(thisRef: FeatureFlag, property: KProperty<*>): T {
        return super.getValue(thisRef, property) ?: defaultValue
    }
}
