package ad.detail.ui

import androidx.activity.result.ActivityResultLauncher
import coches.net.detail.screen.ContactScreen
import com.fenlelia.motor.uikit.R
import contact.ContactEvent
import kotlinx.coroutines.flow.FlowCollector
import app.filter.state.Action
import app.filter.state.MessageType

/**
 * Routes each ContactEvent to the screen's navigator, a modal or the bottom sheet.
 */
class ContactEventCollector(
    val screen: ContactScreen,
    val permissionLauncher: ActivityResultLauncher<String>,
) : FlowCollector<ContactEvent> {

    override suspend fun emit(value: ContactEvent) {
        when (value) {
            is ContactEvent.ShowStatus -> ContactScreen.getNavigatorOf(screen).showStatus(
                value.adId.toInt(),
                value.details,
                value.origin,
            )

            is ContactEvent.ShowError -> ContactScreen.getNavigatorOf(screen).showError(
                value.adId.toInt(),
                value.details,
                value.origin,
            )

            is ContactEvent.OpenConversation -> ContactScreen.getConversationNavigatorOf(
                screen,
            ).openConversation(value.conversation)

            is ContactEvent.Navigate -> ContactScreen.getNavigatorOf(screen).navigate(value.destination)
            is ContactEvent.ShowContact -> ContactScreen.showContactModal(
                screen,
                value.adId,
                value.details,
                value.origin,
            )

            // UnknownError is a single object, so it is matched by equality rather than by type.
            // It shows a generic error message in the bottom sheet.
            ContactEvent.UnknownError -> screen.bottomSheet.show(
                Action(
                    type = MessageType.ERROR,
                    buttonLabel = R.string.uikit_e_unknown,
                ),
            )

            is ContactEvent.ShowPush -> ContactScreen.showPushActivation(
                screen,
                value.adId,
                value.details,
            )

            is ContactEvent.RequestPermission -> {
                // launch returns before the user answers the permission prompt, so the
                // conversation starts whatever the outcome.
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                ContactScreen.getViewmodelOf(screen).contactDelegate.startConversation(
                    value.conversationData,
                    value.adId,
                )
            }

            is ContactEvent.LoginRequired -> ContactScreen.showLoginModal(
                value.origin,
                screen,
            )
        }
    }
}
