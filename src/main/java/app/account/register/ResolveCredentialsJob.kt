package app.account.register

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Asks the sign-up screen to let the user confirm saving the credentials. */
class ResolveCredentialsJob(
    private val viewModel: RegisterViewModel,
    private val status: Any?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.eventChannel.send(ScreenEvent.ResolveCredentials(status))
}
