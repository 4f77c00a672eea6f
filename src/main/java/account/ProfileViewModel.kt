package account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserProfile
import kotlin.coroutines.Continuation

/** The profile screen: the user's profile, or closed once an edit is given up. */
sealed class ProfileState {
    data class Loaded(val user: UserProfile) : ProfileState()

    object Closed : ProfileState()
}

/** The profile being edited; [state] follows the edits. */
class ProfileViewModel(val userProfile: UserProfile) : ViewModel() {
    val state = MutableStateFlow<ProfileState>(ProfileState.Loaded(userProfile))

    /** Told each time an edit is saved. */
    val updates = Channel<Unit>(Channel.CONFLATED)
}

/** The jobs that follow a saved edit of the profile. */
object ProfileUpdates {
    /** Tells the screen that the profile was saved. */
    class UpdateJob(
        private val viewModel: ProfileViewModel,
        completion: Continuation<*>?,
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = viewModel.updates.send(Unit)
    }
}
