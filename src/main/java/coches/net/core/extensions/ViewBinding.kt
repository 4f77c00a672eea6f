package coches.net.core.extensions

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/**
 * Looks the view up on first use; the layout must be set by then, or the lookup throws.
 */
fun <V : View> bindView(@IdRes id: Int, activity: Activity): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) {
        activity.findViewById<V>(id) ?: error("View ${activity.resources.getResourceEntryName(id)} not found")
    }

fun <V : View> Activity.bindView(@IdRes id: Int): Lazy<V> = bindView(id, this)

fun <V : View> Fragment.bindView(@IdRes id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<V>(id)!! }
