package base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * A presenter whose work runs in its own scope, on the given context, until [stop].
 */
open class BasePresenter(coroutineContext: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = coroutineContext + SupervisorJob()

    open fun stop() {
        cancel()
    }
}
