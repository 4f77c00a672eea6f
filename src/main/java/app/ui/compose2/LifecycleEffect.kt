/*
 * When the disposable effect starts, this registers a StopObserver on the owner's lifecycle. It
 * returns an ObserverDisposable that removes that observer, so onStop runs only while the effect
 * is active.
 */
package app.ui.compose2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

internal class LifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val onStop: () -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val stopObserver = StopObserver(onStop = onStop)
        lifecycleOwner.lifecycle.addObserver(stopObserver)

        return ObserverDisposable(lifecycleOwner, stopObserver)
    }
}
