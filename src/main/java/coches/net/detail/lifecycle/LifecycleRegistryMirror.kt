/*
 * Works as a lifecycle registry that replays another lifecycle's events while its view is
 * attached. On attach it follows the view tree owner's lifecycle; on detach it drops to DESTROYED
 * and stops observing. The destroyed flag is set only by a destroy coming from the observed
 * lifecycle.
 */
package coches.net.detail.lifecycle

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner

// Mirrors the events of the observed lifecycle and follows the view's attach state
internal class LifecycleRegistryMirror(
    owner: LifecycleOwner,
    val view: View,
    observedLifecycle: Lifecycle?
) : LifecycleRegistry(owner), DefaultLifecycleObserver {

    val attachListener = AttachStateListener(this)
    private var observedLifecycle: Lifecycle? = null
    var destroyed: Boolean = false

    /**
     * Runs after the property initializers, so the constructor's lifecycle is observed rather than
     * overwritten by the null default.
     */
    init {
        view.addOnAttachStateChangeListener(attachListener)
        setObservedLifecycle(observedLifecycle)
    }

    /**
     * Being added as an observer makes the new lifecycle replay events up to its current state, so
     * the mirror catches up at once.
     */
    fun setObservedLifecycle(lifecycle: Lifecycle?) {
        val originalLifecycle = observedLifecycle
        if (lifecycle == originalLifecycle) return
        originalLifecycle?.removeObserver(this)
        lifecycle?.addObserver(this)
        observedLifecycle = lifecycle
    }

    override fun onCreate(owner: LifecycleOwner) = handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onDestroy(owner: LifecycleOwner) {
        destroyed = true
        handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause(owner: LifecycleOwner) = handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onResume(owner: LifecycleOwner) = handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onStart(owner: LifecycleOwner) = handleLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStop(owner: LifecycleOwner) = handleLifecycleEvent(Lifecycle.Event.ON_STOP)

    class AttachStateListener(
        private val mirror: LifecycleRegistryMirror
    ) : View.OnAttachStateChangeListener {

        override fun onViewDetachedFromWindow(v: View) {
            // A mirror still INITIALIZED never got ON_CREATE and is left as is. destroyed stays
            // false here, which lets ViewLifecycle tell a detach from a real destroy.
            if (mirror.currentState != Lifecycle.State.INITIALIZED) mirror.currentState = Lifecycle.State.DESTROYED

            mirror.setObservedLifecycle(null)
        }

        override fun onViewAttachedToWindow(v: View) {
            mirror.setObservedLifecycle(mirror.view.findViewTreeLifecycleOwner()?.lifecycle)
        }

    }
}
