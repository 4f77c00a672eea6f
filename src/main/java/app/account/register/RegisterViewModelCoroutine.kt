/*
 * Suspend lambda that sends a Message event carrying a string resource id to the sign-up view
 * model's channel.
 */
package app.account.register

import kotlinx.coroutines.CoroutineScope

/** Shows a message on the sign-up screen. */
class RegisterViewModelCoroutine(
    private val viewModel: RegisterViewModel,
    private val messageResId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.eventChannel.send(ScreenEvent.Message(messageResId))
}
