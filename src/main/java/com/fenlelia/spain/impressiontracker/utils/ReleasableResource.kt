package com.fenlelia.spain.impressiontracker.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Wrapper class to release the resource linked when the [Lifecycle] is destroyed
 * @param T - generic type for the resource
 */
class ReleasableResource<T : Any>(instance: T, private val lifecycleOwner: LifecycleOwner): ReadOnlyProperty<Any, T?>, DefaultLifecycleObserver {
    private var value: T? = instance

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Returns null once the owner is destroyed.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T? = value

    override fun onDestroy(owner: LifecycleOwner) {
        // Drops the reference so the resource can be garbage collected.
        value = null
        // Unregisters so the lifecycle keeps no reference to this wrapper.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
