package com.fenlelia.android.extensions.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A [ReadOnlyProperty] delegate that initializes the value of the property on the first getter call
 * and holds it in the [Fragment.getViewLifecycleOwner] scope for each [Fragment] instance.
 *
 * This delegate implements [DefaultLifecycleObserver] and thus it should be used in an instance that
 * implements [LifecycleOwner].
 *
 * @param initializer An initializer [Function2] of the lazy value.
 */
class LazyLifecycleAware<T : Fragment, out V>(
    fragmentInstance: Fragment,
    private val initializer: (T, KProperty<*>) -> V
) : ReadOnlyProperty<T, V>, DefaultLifecycleObserver {

    private val fragment = fragmentInstance as T

    /**
     * A sentinel rather than null, so that a null result from initializer is still cached and not
     * recomputed.
     */
    private var value: Any? = UninitializedValue

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        var currentValue = value
        if (currentValue === UninitializedValue) {
            // Ties the cache to the current view lifecycle; viewLifecycleOwner throws if the
            // fragment has no view yet.
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            currentValue = initializer(thisRef, property)
            value = currentValue
        }
        return currentValue as V
    }

    /**
     * When the view is destroyed, the value is dropped, so the next read after the view is
     * recreated runs initializer again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        value = UninitializedValue
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
    }

    object UninitializedValue
}
