package ad.detail.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import contact.ContactDelegate
import contact.ContactOrigin
import contact.ContactState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import messages.PredefinedMessage

class ContactViewModel(
    val contactDelegate: ContactDelegate,
) : ViewModel(), DefaultLifecycleObserver {
    val state: StateFlow<ContactState> = contactDelegate.contactState

    /** What the contact buttons of the detail must do next: the delegate's events and their own. */
    private val screenEvents = MutableSharedFlow<ContactScreenEvent>(extraBufferCapacity = 16)
    val events: Flow<Any> = merge(contactDelegate.contactEvents, screenEvents)

    /** The conversation to open once the user has answered the notifications permission. */
    private var pendingConversation: CreateConversationData? = null

    /**
     * The delegate runs in viewModelScope, so its work stops when the ViewModel is cleared, not
     * when this lifecycle ends.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        contactDelegate.bind(viewModelScope)
    }

    fun contactByChat(origin: ContactOrigin, adId: String, initialMessage: String?) =
        contactDelegate.contactByChat(origin, adId, initialMessage)

    /** Calls the seller: the ad's phone is read, the contact tracked and the dialer opened with it. */
    fun contactByPhone(origin: ContactOrigin, adId: String) {
        viewModelScope.launch {
            val phone = runCatching { contactDelegate.phoneRequirementChecker.adRepository.getAdDetail(adId).await().phone }
                .getOrNull()
            contactDelegate.contactTracker.trackTrackClicked(origin, adId, "phone")
            if (!phone.isNullOrBlank()) screenEvents.emit(ContactScreenEvent.CallSeller(adId, phone))
        }
    }

    /** The user chose one of the predefined messages, or none: the conversation opens. */
    fun sendContact(adId: String, origin: ContactOrigin, message: PredefinedMessage?) {
        contactDelegate.contactTracker.trackTrackClicked(origin, adId, message?.id.orEmpty())
        contactDelegate.startConversation(origin, adId, message)
    }

    /** Opening the conversation is held until the notifications permission is answered. */
    fun onPushActivationAccepted(conversationData: CreateConversationData, adId: String) {
        pendingConversation = conversationData
        screenEvents.tryEmit(ContactScreenEvent.RequestPushPermission)
    }

    fun onPushActivationCancelled(conversationData: CreateConversationData, adId: String) {
        screenEvents.tryEmit(ContactScreenEvent.OpenChat(conversationData))
    }

    fun onPermissionResult(granted: Boolean) {
        pendingConversation?.let { screenEvents.tryEmit(ContactScreenEvent.OpenChat(it)) }
        pendingConversation = null
    }
}

/** What the contact buttons of the detail do besides the delegate's events. */
sealed class ContactScreenEvent {
    data class CallSeller(val adId: String, val phone: String) : ContactScreenEvent()

    object RequestPushPermission : ContactScreenEvent()

    data class OpenChat(val conversation: CreateConversationData) : ContactScreenEvent()
}
