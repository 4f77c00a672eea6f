package privacy

import coches.net.user.detail.viewmodel.UserPrivacyPreferencesViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Asks for the copy of the user's data from the privacy screen (launched in its view model's scope). */
class UserPrivacyLoadCoroutine(
    private val viewModel: UserPrivacyPreferencesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestTakeout()
    }
}
