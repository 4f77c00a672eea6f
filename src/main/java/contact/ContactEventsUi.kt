package contact

import androidx.core.os.bundleOf
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.fenlelia.messaging.core.conversation.ui.ConversationActivity
import contact.request.ContactPhoneDialogFragment
import contactsheet.ContactBottomSheet

/**
 * Shows a contact event of a list screen: the predefined messages to choose (the conversation
 * then starts through [conversationCreator] with the chosen one, or none), the conversation, or
 * the phone form the seller asks for first.
 */
fun Fragment.showContactEvent(event: ContactEvent, conversationCreator: ConversationCreator) =
    showContactEvent(requireContext(), childFragmentManager, event, conversationCreator)

/** As the Fragment one, for a screen that is an activity. */
fun FragmentActivity.showContactEvent(event: ContactEvent, conversationCreator: ConversationCreator) =
    showContactEvent(this, supportFragmentManager, event, conversationCreator)

private fun showContactEvent(context: Context, fragmentManager: FragmentManager, event: ContactEvent, conversationCreator: ConversationCreator) {
    when (event) {
        is ContactEvent.ShowLeads -> {
            if (fragmentManager.findFragmentByTag(PREDEFINED_MESSAGES_TAG) != null) return
            var sheet: ContactBottomSheet? = null
            sheet = ContactBottomSheet.create(
                adId = event.adId,
                origin = event.origin,
                predefinedMessages = event.leads,
                onSubmitClick = {
                    sheet?.selectedMessage?.value?.let { conversationCreator.startConversation(event.adId, event.origin, it) }
                    sheet?.dismiss()
                },
                onDismiss = {
                    conversationCreator.startConversation(event.adId, event.origin, null)
                    sheet?.dismiss()
                },
            ).also { it.show(fragmentManager, PREDEFINED_MESSAGES_TAG) }
        }

        is ContactEvent.OpenConversation ->
            context.startActivity(ConversationActivity.newIntent(context, event.conversation))

        is ContactEvent.RequestConversation -> ContactPhoneDialogFragment().apply {
            arguments = bundleOf("adId" to event.adId, "skipNotNow" to false, "origin" to event.origin, "message" to event.initialMessage)
        }.show(fragmentManager, "modal:contact-phone")

        ContactEvent.NavigateToSupport -> Unit
    }
}

private const val PREDEFINED_MESSAGES_TAG = "modal:contact"
