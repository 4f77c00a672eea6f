/*
 * Listener that handles only the first hide-notice event: it unregisters itself, resumes the
 * suspended awaitNoticeHidden caller, and then runs the supplied callback.
 */
package app.consent

import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ResumeOnHideListener(
  private val didomi: Didomi,
  private val continuation: CancellableContinuation<Unit>,
  private val onHidden: () -> Unit,
) : EventListener() {
  override fun hideNotice(event: HideNoticeEvent) {
    didomi.removeEventListener(this)
    continuation.resume(Unit)
    onHidden()
  }
}
