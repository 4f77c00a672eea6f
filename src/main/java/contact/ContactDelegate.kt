package contact

import app.analytics.leads.ContactTracker
import app.events.FeatureFlag
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import messages.PredefinedMessage

/**
 * The contact with a seller that the ad screens and lists share: which contact options they show,
 * and the events (conversation to open, messages to offer …) for the screen that hosts them.
 * Conversations are created through the given ConversationCreator.
 */
open class ContactDelegate(
    val phoneRequirementChecker: PhoneRequirementChecker,
    val leadRepository: LeadRepository,
    val contactTracker: ContactTracker,
    val chatFeatureFlag: FeatureFlag,
    private val conversationCreator: ConversationCreator,
    private val conversationDataSource: ConversationDataSource,
) : ConversationCreator by conversationCreator {

    private val mutableContactState = MutableStateFlow(ContactState())
    val contactState: StateFlow<ContactState> = mutableContactState

    /**
     * Events are kept until collected, up to the buffer; the screen collects them while started.
     */
    private val events = MutableSharedFlow<ContactEvent>(extraBufferCapacity = 16)
    val contactEvents: SharedFlow<ContactEvent> = events

    private var scope: CoroutineScope? = null

    /**
     * Work started by the delegate runs in the scope of the screen's view model.
     */
    fun bind(scope: CoroutineScope) {
        this.scope = scope
    }

    fun dispatch(event: ContactEvent) {
        val scope = scope
        if (scope == null || events.subscriptionCount.value > 0) {
            events.tryEmit(event)
        } else {
            scope.launch {
                events.subscriptionCount.first { it > 0 }
                events.emit(event)
            }
        }
    }

    fun contactByChat(origin: ContactOrigin, adId: String, initialMessage: String?) {
        scope?.launch { contactByChatCoroutine(this@ContactDelegate, adId, origin, initialMessage.orEmpty()) }
    }

    /**
     * Opens the conversation about the ad, starting with the predefined message chosen (none when
     * null).
     */
    fun startConversation(origin: ContactOrigin, adId: String, message: PredefinedMessage? = null) {
        contactTracker.originView = origin
        scope?.launch {
            val data = conversationDataSource.conversationData(adId) ?: return@launch
            dispatch(ContactEvent.OpenConversation(data.copy(message = message?.text.orEmpty()), adId))
        }
    }

    override fun createChatConversation(createData: CreateConversationData, authorId: String) {
        conversationCreator.createChatConversation(createData, authorId)
    }
}
