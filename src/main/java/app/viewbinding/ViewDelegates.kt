/*
 * Lets a fragment or activity declare a view property by id with `by`. Each read calls
 * findViewById again through ViewIdLookup, so nothing is cached. A fragment read needs the
 * fragment's view to exist, since requireView throws otherwise, and a missing id throws from
 * ViewIdLookup.
 */
package app.viewbinding

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun Fragment.viewFromFragment(id: Int) =
    ViewProperty(ViewIdLookup<Fragment>({ requireView().findViewById<View>(it) }, id))

fun ComponentActivity.viewFromActivity(id: Int) =
    ViewProperty(ViewIdLookup<ComponentActivity>({ findViewById<View>(it) }, id))

/** A read-only property whose value [lookup] gives on each read. */
class ViewProperty<ThisRef>(
    private val lookup: (ThisRef, KProperty<*>) -> View
) : ReadOnlyProperty<ThisRef, View> {
    override fun getValue(thisRef: ThisRef, property: KProperty<*>): View = lookup(thisRef, property)
}
