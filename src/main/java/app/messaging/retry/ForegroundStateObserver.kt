package app.messaging.retry

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [LifecycleEventObserver] implement for observe the state of the app when it is in foreground or background
 */
internal class ForegroundStateObserver(
    private val foregroundState: MutableStateFlow<Boolean?>,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // targetState is the state after the event, so ON_START marks foreground and ON_STOP marks
        // background; null is never written here.
        foregroundState.value = event.targetState.isAtLeast(Lifecycle.State.STARTED)
    }
}
