package app.listeners

import androidx.lifecycle.LifecycleObserver

/** Holds the observer that must follow the lifecycle of a screen's view. */
interface ListenerHolder {
    fun getLifecycleObserver(): LifecycleObserver
}
