/*
 * Each button handler first dispatches the click event with the choice and the origin, then marks
 * the onboarding as seen, then sends the command the screen collects from events. The permission
 * answer only reports the system modal choice and asks the screen to close.
 */
package onboarding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import app.notifications.ActivateNotificationsSystemModalButtonClicked
import app.notifications.ActivatingNotificationsButtonClicked
import app.notifications.AlertOrigin
import events.EventDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import push.ActivePushRepository

/**
 * The push-permission onboarding: turning notifications on asks the system for the permission,
 * leaving it for later closes the screen; either way it is not shown again.
 */
class NotificationsOnBoardingViewModel(
    private val activePushRepository: ActivePushRepository,
    private val eventDispatcher: EventDispatcher,
    private val origin: AlertOrigin = AlertOrigin.CREATE_ALERT_FROM_HOME,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * The buffer keeps events sent before the screen starts collecting. receiveAsFlow hands each
     * event to a single collector only.
     */
    private val eventChannel = Channel<NotificationsOnBoardingEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    suspend fun enableNotifications() {
        eventDispatcher.dispatch(ActivatingNotificationsButtonClicked(true, origin))
        activePushRepository.setOnBoardingSeen()
        eventChannel.send(NotificationsOnBoardingEvent.RequestPermission)
    }

    suspend fun disableNotifications() {
        eventDispatcher.dispatch(ActivatingNotificationsButtonClicked(false, origin))
        activePushRepository.setOnBoardingSeen()
        eventChannel.send(NotificationsOnBoardingEvent.Close)
    }

    fun onPermissionResult(granted: Boolean) {
        eventDispatcher.dispatch(ActivateNotificationsSystemModalButtonClicked(granted, origin))
        // This uses trySend because the method does not suspend. A Close sent while the buffer is
        // full is not delivered.
        eventChannel.trySend(NotificationsOnBoardingEvent.Close)
    }
}
