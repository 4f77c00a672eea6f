package com.fenlelia.android.extensions.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * This is a Delegate implementation to handle releasable resources.
 *
 * It holds no value, so accessing it throws an [IllegalStateException].
 */
class ReleasableResource<T> : ReadOnlyProperty<Any, T>, DefaultLifecycleObserver {

    /**
     * Always throws an [IllegalStateException], as there is no value to return.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Every read fails, because this delegate never holds a value.
        throw IllegalStateException("Trying to access to an already released value")
    }

    /**
     * Always fails with a [NullPointerException].
     */
    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
