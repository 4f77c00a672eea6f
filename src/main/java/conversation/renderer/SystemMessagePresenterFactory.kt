package conversation.renderer

import conversation.common.ConversationRequestPublisher
import conversation.common.GenerateWebViewUrlWithCallback
import conversation.presenter.MessageSeenPresenterBinder
import conversation.systemmessage.SystemMessageClickedProvider
import conversation.systemmessage.SystemMessageHolder
import conversation.systemmessage.SystemMessagePresenter
import kotlin.coroutines.CoroutineContext
import messaging.provider.ElapsedTimeDisplay
import messaging.provider.UrlValidator
import systemmessage.link.MessagingSystemMessageLinkAuthorizerProvider
import tracking.TrackerManager
import webview.GenerateCallbackUrl

/**
 * Holds the collaborators that every system message presenter needs, so the renderer only has to
 * supply the holder.
 */
internal class SystemMessagePresenterFactory(
    private val coroutineContext: CoroutineContext,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: ElapsedTimeDisplay,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val systemMessageClickedProvider: SystemMessageClickedProvider,
    private val urlValidator: UrlValidator,
    private val messagingSystemMessageLinkAuthorizerProvider: MessagingSystemMessageLinkAuthorizerProvider,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback,
) {
    /**
     * Builds a fresh presenter for each holder. Every presenter shares the same coroutine context,
     * tracker, publisher and other instances given to this factory. Arguments are passed by name,
     * so reordering the presenter's parameters does not misroute them.
     */
    fun create(ui: SystemMessageHolder): SystemMessagePresenter =
        SystemMessagePresenter(
            coroutineContext = coroutineContext,
            messageHolder = ui,
            conversationRequestPublisher = conversationRequestPublisher,
            trackerManager = trackerManager,
            elapsedTimeDisplay = elapsedTimeDisplay,
            messageSeenPresenterBinder = messageSeenPresenterBinder,
            systemMessageClickedProvider = systemMessageClickedProvider,
            urlValidator = urlValidator,
            messagingSystemMessageLinkAuthorizerProvider = messagingSystemMessageLinkAuthorizerProvider,
            generateCallbackUrl = generateCallbackUrl,
            generateWebViewUrlWithCallback = generateWebViewUrlWithCallback,
        )
}
