package app.viewbinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] in [scope] while [owner] is started, handing each value to [action]. */
fun <T> collectWithLifecycle(flow: Flow<T>, scope: CoroutineScope, owner: LifecycleOwner, action: suspend (T) -> Unit) {
    scope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}

/** Collects this flow in [scope] while [owner] is started, handing each value to [action]. */
fun <T> Flow<T>.observeIn(scope: CoroutineScope, owner: LifecycleOwner, action: suspend (T) -> Unit) =
    collectWithLifecycle(this, scope, owner, action)
