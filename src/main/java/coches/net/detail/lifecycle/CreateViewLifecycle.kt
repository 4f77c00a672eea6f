package coches.net.detail.lifecycle

import android.view.View
import androidx.lifecycle.LifecycleOwner

/** The lifecycle of a view that owns one: it follows the screen the view is attached to. */
fun <T> createViewLifecycle(host: T): ViewLifecycle<T> where T : View, T : LifecycleOwner = ViewLifecycle(host)
