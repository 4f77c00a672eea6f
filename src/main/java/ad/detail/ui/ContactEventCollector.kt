package ad.detail.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import coches.net.detail.screen.ContactScreen
import contact.ContactEvent
import contact.request.ContactPhoneDialogFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each contact event to the screen: the messages to choose, the conversation, the dialer,
 * the phone form, or the notifications permission.
 */
class ContactEventCollector(
    val screen: ContactScreen,
    val permissionLauncher: ActivityResultLauncher<String>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (value) {
            is ContactEvent.ShowLeads -> screen.showContactModal(value.adId, value.origin, value.leads)

            // Without notifications the user is first offered to turn them on, so the seller's
            // answer is not missed.
            is ContactEvent.OpenConversation ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(screen.context).areNotificationsEnabled()) {
                    screen.showActivatePushModal(value.adId, value.conversation)
                } else {
                    screen.conversationNavigator.openConversation(value.conversation)
                }

            // The seller asks for a phone before the conversation can start.
            is ContactEvent.RequestConversation -> ContactPhoneDialogFragment().apply {
                arguments = bundleOf("adId" to value.adId, "skipNotNow" to false, "origin" to value.origin, "message" to value.initialMessage)
            }.show((screen.context as FragmentActivity).supportFragmentManager, "modal:contact-phone")

            ContactEvent.NavigateToSupport -> screen.navigator.openUrl(SUPPORT_URL)

            is ContactScreenEvent.CallSeller ->
                screen.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${value.phone}")))

            // launch returns before the user answers the permission prompt; the conversation opens
            // with the answer.
            ContactScreenEvent.RequestPushPermission -> permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")

            is ContactScreenEvent.OpenChat -> screen.conversationNavigator.openConversation(value.conversation)
        }
    }

    private companion object {
        const val SUPPORT_URL = "https://ayuda.coches.net"
    }
}
