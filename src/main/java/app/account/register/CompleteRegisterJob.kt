package app.account.register

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Tells the sign-up screen the account is made. */
class CompleteRegisterJob(
    private val viewModel: RegisterViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.eventChannel.send(ScreenEvent.Completed)
}
