package app.unreadcounter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.filter.state.NotificationCounts
import app.purchases.DeepLinkNavigator
import app.tracking.UserEventBus
import com.fenlelia.messaging.core.conversation.data.repository.ConversationRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the inbox section's badge up to date while the main screen is started: asks the server
 * for the unread count, shows it, and asks again after the polling time the server gives
 * (seconds). Nobody signed in, or no answer, hides the badge. A sign-in or sign-out asks again at once.
 */
class UnreadMessagesBadge(
    private val view: DeepLinkNavigator,
    private val repository: ConversationRepository,
    private val userEvents: UserEventBus,
) : DefaultLifecycleObserver {

    private var job: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        job = owner.lifecycleScope.launch {
            userEvents.events.onStart { emit(Unit) }.collectLatest {
                while (isActive) {
                    val counter = if (repository.userId() == null) null else runCatching { repository.countUnread() }
                        .onFailure { Timber.tag("MESSAGING_TAG").w(it, "The unread count could not be read") }
                        .getOrNull()
                    view.navigateTo(NotificationCounts(0, 0, counter?.unread?.toInt() ?: 0, 0, 0))
                    delay((counter?.pollingTime?.takeIf { it > 0 } ?: DEFAULT_POLLING_SECONDS) * 1000)
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
        job = null
    }

    private companion object {
        const val DEFAULT_POLLING_SECONDS = 60L
    }
}
