/*
 * Turns Didomi callbacks into suspending waits: one waits for the consent notice to hide, the
 * other for the SDK to become ready or to fail, so callers check isError afterwards.
 */
package app.consent

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal var hideNoticeListener: EventListener = EventListener()

internal suspend fun Didomi.awaitNoticeHidden(onHidden: () -> Unit) = suspendCancellableCoroutine<Unit> {
  // Dropping the previous listener first keeps at most one registered.
  removeEventListener(hideNoticeListener)
  hideNoticeListener = ResumeOnHideListener(this, it, onHidden)
  addEventListener(hideNoticeListener)

  it.invokeOnCancellation {
    removeEventListener(hideNoticeListener)
  }
}

internal suspend fun Didomi.awaitReady() = suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
  onReady { continuation.resume(Unit) }

  onError { continuation.resume(Unit) }
}
