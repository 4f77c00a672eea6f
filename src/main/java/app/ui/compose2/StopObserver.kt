/*
 * Runs onStop on every ON_STOP event and ignores all other events, so it can fire again after each
 * restart.
 */
package app.ui.compose2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class StopObserver(
    private val onStop: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            onStop()
        }
    }
}
