/*
 * Suspends until cancelled. It passes the current Boolean to onVisibilityChanged first, then again
 * after each change, and drops equal consecutive values.
 */
package app.ui.compose2

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun State<Boolean>.onFullyVisibleOnScreen(onVisibilityChanged: (Boolean) -> Unit) =
    snapshotFlow { value }.distinctUntilChanged().collectLatest {
        onVisibilityChanged(it)
}
