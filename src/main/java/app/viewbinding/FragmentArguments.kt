package app.viewbinding

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A fragment property kept in its arguments under the property's name, so it survives the
 * fragment being recreated. Reading it before it is set gives [defaultValue], or fails when there
 * is none. The default is typed Any?, so that the property's type, not a null default, gives T.
 */
fun <T> argument(defaultValue: Any? = null): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (thisRef.arguments?.get(property.name) as T?) ?: defaultValue as T?
            ?: error("Argument ${property.name} is not set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        thisRef.arguments = (thisRef.arguments ?: bundleOf()).apply { putAll(bundleOf(property.name to value)) }
    }
}

/** Like [argument], for a value that may be missing: it reads as null then. */
fun <T> nullableArgument(): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.arguments?.get(property.name) as T?

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        thisRef.arguments = (thisRef.arguments ?: bundleOf()).apply { putAll(bundleOf(property.name to value)) }
    }
}
