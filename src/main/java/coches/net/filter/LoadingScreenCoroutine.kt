/*
 * Waits for taps in the given pointer scope and ignores them, suspending until its coroutine is
 * cancelled.
 */
package coches.net.filter

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class LoadingScreenCoroutine(private val scope: PointerInputScope) {
    suspend fun run() = scope.detectTapGestures(onTap = {})
}
