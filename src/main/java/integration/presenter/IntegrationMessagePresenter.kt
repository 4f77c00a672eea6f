/*
 * Holds the state that IntegrationMessageLinkCoroutine reads. The provider list, click provider
 * and publisher are public properties, and message and conversationRequest are mutable public
 * properties.
 */
package integration.presenter

import base.BasePresenter
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import conversation.common.ConversationRequestPublisher
import integrationusecase.IntegrationProviderList
import conversation.presenter.MessageSeenPresenterBinder
import messageui.IntegrationMessageUi
import messaging.provider.ElapsedTimeDisplay
import tracking.TrackerManager
import kotlin.coroutines.CoroutineContext

internal class IntegrationMessagePresenter(
    coroutineContext: CoroutineContext,
    val integrationProviderList: IntegrationProviderList,
    private val ui: IntegrationMessageUi,
    val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: ElapsedTimeDisplay,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    val messagingIntegrationMessageClickedProvider: MessagingIntegrationMessageClickedProvider
) : BasePresenter(coroutineContext) {

    /**
     * Read by the link coroutine's run, and accessing it before assignment throws.
     */
    lateinit var message: Message
    /**
     * Passed unchanged to the custom click provider, so that provider receives null when it is
     * unset.
     */
    var conversationRequest: ConversationRequest? = null
}
