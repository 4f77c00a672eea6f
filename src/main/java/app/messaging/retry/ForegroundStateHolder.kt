/*
 * Holds a process-wide flag that is true while the app is at least started; it is built on first
 * use from the current state and then kept current by a lifecycle observer.
 */
package app.messaging.retry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal object ForegroundStateHolder {
    val foregroundState: Lazy<StateFlow<Boolean?>> =
        lazy {
            ProcessLifecycleOwner.get().run {
                MutableStateFlow<Boolean?>(
                    lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED),
                ).apply {
                    this@run.lifecycle.addObserver(ForegroundStateObserver(this))
                }.asStateFlow()
            }
        }
}
