package contact.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.leads.ContactTracker
import contact.ContactOrigin
import contact.ConversationCreator
import contact.ConversationDataSource
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The call-me-back step before a chat: sends the user's phone to the seller of the ad, then goes
 * on to the conversation with the message the user chose.
 */
class ContactRequestViewModel(
    private val adId: String,
    private val origin: ContactOrigin?,
    private val api: PhoneContactApi,
    private val contactTracker: ContactTracker,
    private val conversationDataSource: ConversationDataSource,
    private val conversationCreator: ConversationCreator,
) : ViewModel() {

    /** The screen that shows the progress and the result. */
    interface Listener {
        fun onCancel()

        fun onPhoneResult(phoneResult: Boolean)

        fun showLoading()

        fun showError()
    }

    private var listener: Listener? = null

    fun attach(listener: Listener) {
        this.listener = listener
    }

    fun stop() {
        listener = null
    }

    /** The phone form shows at once; there is nothing to load first. */
    fun start() = Unit

    /** As [start], for a form opened without its "not now" step. */
    fun startSkippingNotNow() = Unit

    fun trackSend() {
        origin?.let { contactTracker.trackLead(it, adId) }
    }

    fun sendPhone(phone: String) {
        listener?.showLoading()
        viewModelScope.launch {
            runCatching { api.requestCall(adId, PhoneContactRequestDTO(phone)) }
                .onSuccess { listener?.onPhoneResult(true) }
                .onFailure {
                    Timber.e(it, "The phone could not be sent")
                    listener?.showError()
                }
        }
    }

    /**
     * Opens the conversation about the ad, starting it with [message].
     */
    fun sendMessage(message: String) {
        viewModelScope.launch {
            val data = conversationDataSource.conversationData(adId) ?: return@launch
            conversationCreator.createChatConversation(data.copy(message = message), adId)
        }
    }

    /** The form is done with, with or without a phone. */
    fun onFinished(adId: String, dismissed: Boolean) {
        listener?.onCancel()
        listener = null
    }
}
