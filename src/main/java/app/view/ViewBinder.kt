package app.view

import android.view.View

/** Views looked up on first use. */
object ViewBinder {
    fun <T : View> lazyView(id: Int, root: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<T>(id) }
}
