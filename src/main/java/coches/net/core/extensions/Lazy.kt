/*
 * Property delegate that computes its value on first read, caches it, and clears the cache on each
 * ON_STOP, so the next read recomputes. It registers itself as an observer on first read, and only
 * when the owner is a LifecycleOwner; for any other owner the value stays cached for good.
 */
package coches.net.core.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private class Lazy<in T, out V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V>, LifecycleObserver {

    /**
     * A sentinel is used instead of null, so a null result from the initializer is still cached.
     */
    private var value: Any? = UninitializedValue
    private var observerAdded: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun destroy() {
        value = UninitializedValue
    }

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (!observerAdded && thisRef is LifecycleOwner) {
            thisRef.lifecycle.addObserver(this)
            observerAdded = true
        }
        if (value == UninitializedValue) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    object UninitializedValue
}
