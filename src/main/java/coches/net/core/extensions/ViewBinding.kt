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

/**
 * Looks the view up in the fragment's view at each use, so once that view is made again (back from
 * the back stack) it is the new one's, not a dropped one's.
 */
fun <V : View> Fragment.bindView(@IdRes id: Int): Lazy<V> =
    object : Lazy<V> {
        override val value: V get() = requireView().findViewById<V>(id)!!
        override fun isInitialized() = view != null
    }
