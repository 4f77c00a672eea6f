/*
 * Shows a conversation's messages in a RecyclerView by handing each one to a list of renderers.
 * Setting messages drops unsupported ones, fills a shared PreviousMessages with an oldest-first
 * view so rows can compare with the message before theirs, and redraws every row. The view type
 * comes from the first renderer that supports a message; onCreateViewHolder then picks the first
 * renderer claiming that type and passes it the shared click handlers, presenter factory and
 * PreviousMessages. The companion builds the standard renderer list and the row presenter factory.
 */
package conversation.renderer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import conversation.common.ConversationRequestPublisher
import conversation.common.GenerateWebViewUrlWithCallback
import conversation.common.PreviousMessages
import conversation.presenter.MessagePresenterFactory
import conversation.presenter.MessageSeenPresenterBinder
import conversation.systemmessage.MessagingSystemMessageResourceProvider
import conversation.systemmessage.SystemMessageClickedProvider
import conversation.ui.ClickUi
import integration.presenter.MessagingIntegrationMessageClickedProvider
import integrationui.IntegrationUi
import integrationusecase.IntegrationProviderList
import location.validation.LocationMessageValidator
import messaging.adapter.MessageAdapterDelegate
import messaging.provider.BitmapExtractor
import messaging.provider.ElapsedTimeDisplay
import messaging.provider.MessagingImageResourceProvider
import messaging.provider.UrlValidator
import messagingui.MessagingUi
import systemmessage.link.MessagingSystemMessageLinkAuthorizerProvider
import webview.GenerateCallbackUrl

/**
 * The rows of a conversation, oldest at the top: each message is drawn by the first renderer that
 * supports it; messages no renderer supports are left out.
 */
class MessagesAdapter(
    private val renderers: List<MessageAdapterDelegate<*>>,
    private val clickListener: MessageAdapterDelegate.MessageClickListener,
    private val messagePresenterFactory: MessagePresenterFactory,
    private val integrationClickUi: ClickUi,
    private val systemMessageClickUi: ClickUi,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One instance is handed to every holder this adapter creates, and it is refilled on each
     * messages assignment, so holders read the current list through it.
     */
    private val previousMessages = PreviousMessages()

    /** The messages newest first, as the list (laid out from the bottom) shows them. */
    var messages: List<MessageModel> = emptyList()
        set(value) {
            // Filtering here keeps getItemViewType safe: first throws when no renderer matches.
            // Example: five messages, one of them with no renderer, give four rows.
            field = value.filter { message -> renderers.any { it.isMessageSupported(message) } }
            // The list arrives newest first; asReversed gives an oldest-first view without
            // copying, so for [C, B, A] with C newest, the previous of B is A.
            previousMessages.messages = field.asReversed()
            // Every row is rebound, since whether a row groups with the message before it can
            // change for rows other than the new ones.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = messages.size

    /**
     * When several renderers support a message, only the first in list order decides its view
     * type, so the list order acts as a priority.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return renderers.first { it.isMessageSupported(message) }.getViewType(message)
    }

    /**
     * View types must be distinct across renderers: the first renderer claiming the type builds
     * the holder, and the cast fails if it is not a RecyclerView.ViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        renderers.first { it.isViewTypeSupported(viewType) }.createViewHolder(
            LayoutInflater.from(parent.context),
            parent,
            viewType,
            clickListener,
            messagePresenterFactory,
            integrationClickUi,
            systemMessageClickUi,
            previousMessages,
        ) as RecyclerView.ViewHolder

    /**
     * Holders built by the renderers are expected to be MessageHolders; the cast throws otherwise.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MessageAdapterDelegate.MessageHolder).bind(messages[position])
    }

    companion object {
        /**
         * The renderers of the text, location, system, integration and unread-indicator messages,
         * sharing the conversation's publisher and seen-binder.
         */
        fun renderers(
            savedInstanceState: Bundle?,
            glideRequestManager: RequestManager,
            conversationRequestPublisher: ConversationRequestPublisher,
            messageSeenPresenterBinder: MessageSeenPresenterBinder,
            integrationProviderList: IntegrationProviderList,
            integrationUi: IntegrationUi,
            systemMessageClickedProvider: SystemMessageClickedProvider,
            integrationMessageClickedProvider: MessagingIntegrationMessageClickedProvider,
        ): List<MessageAdapterDelegate<*>> {
            // One image provider and one time display are shared by all renderers built in this
            // call; messagePresenterFactory makes its own separate ElapsedTimeDisplay.
            val images = MessagingImageResourceProvider()
            val elapsedTimeDisplay = ElapsedTimeDisplay()
            // The coroutine context and tracker come from the global messaging configuration, read
            // at the moment the renderers are built.
            val locator = MessagingUi.messagingUiConfiguration.objectLocator
            // This order is the priority getItemViewType uses: text is tried first, the unread
            // indicator last.
            return listOf(
                TextMessageRendererFactory(glideRequestManager, images),
                LocationMessageRendererFactory(savedInstanceState, glideRequestManager, images, LocationMessageValidator(), BitmapExtractor()),
                SystemMessageRendererFactory(
                    glideRequestManager,
                    SystemMessagePresenterFactory(
                        locator.provideCoroutineContext(),
                        locator.provideTrackerManager(),
                        elapsedTimeDisplay,
                        conversationRequestPublisher,
                        messageSeenPresenterBinder,
                        systemMessageClickedProvider,
                        UrlValidator(),
                        MessagingSystemMessageLinkAuthorizerProvider(),
                        GenerateCallbackUrl(),
                        GenerateWebViewUrlWithCallback(),
                    ),
                    MessagingSystemMessageResourceProvider(),
                ),
                IntegrationMessageRendererFactory(
                    glideRequestManager,
                    IntegrationMessagePresenterFactory(
                        locator.provideCoroutineContext(),
                        integrationProviderList,
                        conversationRequestPublisher,
                        locator.provideTrackerManager(),
                        elapsedTimeDisplay,
                        messageSeenPresenterBinder,
                        integrationMessageClickedProvider,
                        integrationUi,
                    ),
                ),
                UnreadIndicatorRendererFactory(glideRequestManager, images),
            )
        }

        /** The time and seen-reporting every row shares. */
        fun messagePresenterFactory(messageSeenPresenterBinder: MessageSeenPresenterBinder) =
            MessagePresenterFactory(ElapsedTimeDisplay(), messageSeenPresenterBinder)
    }
}
