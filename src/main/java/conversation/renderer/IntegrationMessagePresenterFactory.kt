/*
 * Builds one integration message row presenter per holder, from dependencies the factory keeps
 * once and shares across rows, and connects each holder to the shared integration UI before its
 * presenter is made.
 */
package conversation.renderer

import conversation.common.ConversationRequestPublisher
import conversation.holder.IntegrationMessageHolder
import conversation.presenter.MessageSeenPresenterBinder
import integration.presenter.IntegrationMessagePresenter
import integration.presenter.MessagingIntegrationMessageClickedProvider
import integrationui.IntegrationUi
import integrationusecase.IntegrationProviderList
import messaging.provider.ElapsedTimeDisplay
import tracking.TrackerManager
import kotlin.coroutines.CoroutineContext

/**
 * Builds the presenter of each integration message row, sharing what every row needs.
 */
internal class IntegrationMessagePresenterFactory(
    private val coroutineContext: CoroutineContext,
    private val integrationProviderList: IntegrationProviderList,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: ElapsedTimeDisplay,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messagingIntegrationMessageClickedProvider: MessagingIntegrationMessageClickedProvider,
    private val integrationUi: IntegrationUi,
) {
    /**
     * The holder's integrationUi is set before the presenter is built, so it is already there if
     * the presenter's constructor reaches into the holder.
     */
    fun create(holder: IntegrationMessageHolder): IntegrationMessagePresenter {
        holder.integrationUi = integrationUi
        // The presenter starts with the conversation published at this moment, null if none has
        // been published yet; a later publish does not update this field through this call.
        return IntegrationMessagePresenter(
            coroutineContext,
            integrationProviderList,
            holder,
            conversationRequestPublisher,
            trackerManager,
            elapsedTimeDisplay,
            messageSeenPresenterBinder,
            messagingIntegrationMessageClickedProvider,
        ).also { it.conversationRequest = conversationRequestPublisher.load() }
    }
}
