package app.notificationprefs

import coches.net.user.detail.viewmodel.UserNotificationPreferencesViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves the push choice of the notifications screen (launched in its view model's scope). */
class SavePushPreferenceJob(
    private val viewModel: UserNotificationPreferencesViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { viewModel.savePushPreference(enabled) }
    }
}
