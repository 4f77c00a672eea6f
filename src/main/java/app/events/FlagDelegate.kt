package app.events

import Vr.d_2
import kotlin.jvm.internal.i_2
import kotlin.reflect.KProperty

// General delegate that will resolve to a value from the string identifier and type
open class FlagDelegate<T>(
    val key: String,
    val type: i_2,
) : d_2<FeatureFlag, T> {
    override fun getValue(thisRef: FeatureFlag, property: KProperty<*>): T {
        // Evaluated on every read with no caching; the unchecked cast lets a wrong type fail at
        // use.
        return thisRef.featureFlagRunner.evaluate(thisRef, key, type) as T
    }
}
