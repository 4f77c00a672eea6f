/*
 * Suspend lambda that a coroutine runs to send Close to the sign-up screen's channel.
 */
package app.account.register

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Closes the sign-up screen. */
class CloseRegisterJob(
    private val viewModel: RegisterViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * send suspends until the channel accepts the event, unlike trySend.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.eventChannel.send(ScreenEvent.Close)
}
