package app.messaging.utils

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Holds the built view model together with a scope that is cancelled when it is cleared.
 */
class ScopedViewModel<VM : Any>(
    coroutineContext: CoroutineContext,
) : ViewModel() {
    /**
     * Set by the factory right after construction. Reading it earlier throws.
     */
    lateinit var viewModel: VM
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineContext)

    public override fun onCleared() {
        scope.cancel()
    }
}
