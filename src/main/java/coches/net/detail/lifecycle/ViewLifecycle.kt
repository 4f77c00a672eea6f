/*
 * Exposes a lifecycle for a view that is its own owner, backed by a replaceable mirror of the view
 * tree's lifecycle. Observers are remembered so that, when a detach destroys the mirror, a fresh
 * one gets all of them again and restarts on the next attach.
 */
package coches.net.detail.lifecycle

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.LinkedHashSet

class ViewLifecycle<T>(private val host: T) : Lifecycle()
    where T : View, T : LifecycleOwner {
    /**
     * Keeps insertion order and ignores duplicates, so observers return to a new mirror in the
     * order they first arrived.
     */
    private val pendingObservers = LinkedHashSet<LifecycleObserver>()

    private var registry: LifecycleRegistryMirror = LifecycleRegistryMirror(
        host,
        host,
        observedLifecycle = host.findViewTreeLifecycleOwner()?.lifecycle
    ).apply {
        addObserver(object : DefaultLifecycleObserver {
            // Unless the mirror was destroyed by its own source, start a fresh one carrying all observers
            override fun onDestroy(owner: LifecycleOwner) {
                if (registry.destroyed) return else
                    registry = LifecycleRegistryMirror(host, host, observedLifecycle = null).also {
                        it.addObserver(this)
                        pendingObservers.forEach(it::addObserver)
                        registry.view.removeOnAttachStateChangeListener(registry.attachListener)
                    }
            }
        })
    }

    override fun addObserver(observer: LifecycleObserver) {
        pendingObservers.add(observer)
        registry.addObserver(observer)
    }

    override val currentState: Lifecycle.State
        get() = registry.currentState

    override fun removeObserver(observer: LifecycleObserver) {
        registry.removeObserver(observer)
        pendingObservers.remove(observer)
        // Walk the removed observer down to destroyed from the current state
        if (observer is DefaultLifecycleObserver) {
            when (registry.currentState) {
                Lifecycle.State.INITIALIZED -> Unit
                Lifecycle.State.CREATED -> observer.onDestroy(host)
                Lifecycle.State.STARTED -> {
                    observer.onStop(host)
                    observer.onDestroy(host)
                }
                Lifecycle.State.RESUMED -> {
                    observer.onPause(host)
                    observer.onStop(host)
                    observer.onDestroy(host)
                }
                Lifecycle.State.DESTROYED -> Unit
            }
        }
    }
}
