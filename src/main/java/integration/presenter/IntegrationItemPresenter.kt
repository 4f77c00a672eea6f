/*
 * Handles taps on one integration entry point in a conversation. A tap is debounced and tracked,
 * then resolved to a conversation request with item type, item id and partner id, then exchanged
 * for an integration flow URL. That URL and a generated callback URL open either through the
 * custom click provider or through IntegrationUi, chosen by the provider's presentation style. A
 * subscription started at construction keeps conversationRequest current, and both tracking and
 * the custom path read it. The work runs in coroutines launched on the BasePresenter scope, so the
 * click handler returns before any loading finishes.
 */
package integration.presenter

import android.content.Context
import base.BasePresenter
import webview.GenerateCallbackUrl
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import conversation.ConversationFromDatabaseLoader
import conversation.common.ConversationRequestPublisher
import conversation.SettingsRepository
import highlight.HasToShowHighlight
import highlight.PersistHighlightWhenClosed
import highlightview.HighlightViewDataSource
import integration.presenter.MessagingIntegrationMessageClickedProvider as MessagingIntegrationClickedProvider
import integrationcontext.GetIntegrationContextByName
import integrationui.IntegrationUi
import integrationusecase.GetIntegrationFlowUrl
import integrationusecase.GetOpenIntegration
import integrationusecase.PersistOpenIntegration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import partner.PartnerFromDatabaseLoader
import presentation.subscribeToConversationRequest
import time.CurrentTime
import timber.log.Timber
import tracking.TrackerManager
import trackingevent.TrackerEvent
import kotlin.coroutines.CoroutineContext

internal class IntegrationItemPresenter(
    coroutineContext: CoroutineContext,
    private val getIntegrationContextByName: GetIntegrationContextByName,
    private val getIntegrationFlowUrl: GetIntegrationFlowUrl,
    private val ui: ContactEvent,
    private val highlightViewDataSource: HighlightViewDataSource,
    private val integrationHighlight: ContactEvent,
    private val integrationUi: IntegrationUi,
    private val trackerManager: TrackerManager,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val loadConversationFromDatabase: ConversationFromDatabaseLoader,
    private val updateConversationRequest: SettingsRepository,
    private val loadPartnerFromDatabase: PartnerFromDatabaseLoader,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val currentTime: CurrentTime,
    private val messagingIntegrationClickedProvider: MessagingIntegrationClickedProvider,
    private val getOpenIntegration: GetOpenIntegration,
    private val persistOpenIntegration: PersistOpenIntegration,
    private val hasToShowHighlight: HasToShowHighlight,
    private val persistHighlightWhenClosed: PersistHighlightWhenClosed,
) : BasePresenter(coroutineContext) {
    private val integrationIconUrlExtension = "android.png"
    private val sourceId = 2
    /**
     * Supplies the name for the flow URL request, the callback URL and tracking, plus the
     * presentation style; as a lateinit it throws UninitializedPropertyAccessException if read
     * before assignment.
     */
    private lateinit var integrationProvider: IntegrationProvider
    /**
     * Stays null until the subscription delivers a request, and tracking then sends null for every
     * request field.
     */
    private var conversationRequest: ConversationRequest? = null
    private var isLoading = false
    /**
     * Starts at 0, so the first click passes the interval check whenever the current time is at
     * least one second.
     */
    private var lastClickTime = 0L
    private val minIntervalMillis = 1000L
    private var job: Job? = null

    init {
        // The callback overwrites conversationRequest with each delivered request, keeping it
        // current for tracking and for the custom integration path.
        subscribeToConversationRequest(this, conversationRequestPublisher, conversationRequest) { request ->
            conversationRequest = request
        }
    }

    fun onIntegrationClicked(context: Context) {
        // Clicks arriving within minIntervalMillis of the previous one are ignored
        if ((currentTime.currentTimeMillis() - lastClickTime) >= minIntervalMillis) {
            integrationHighlight.hideOpenIntegration()
            trackIntegrationTapped()
            launch {
                // A null from the publisher ends this coroutine with no further effect.
                var request =
                    conversationRequestPublisher.load() ?: return@launch
                // When any of the three identifiers is missing, the request is replaced by the
                // result of SettingsRepository.update and checked again below; if they are still
                // missing, the click does nothing more.
                if (!request.hasItemTypeItemIdAndPartnerId) {
                    request = updateConversationRequest.update(request)
                }
                if (request.hasItemTypeItemIdAndPartnerId) {
                    val itemId = request.itemId!!
                    val itemType = request.itemType!!
                    val partnerId = request.partnerId!!
                    showIntegrationFragmentAfterIntegrationFlowValidation(itemId, itemType, partnerId, context)
                }
            }
            // Recorded as soon as launch returns, not when loading finishes: a click at 5000 ms
            // stores 5000, a click at 5600 ms (600 ms later) is dropped, and one at 6000 ms
            // passes.
            lastClickTime = currentTime.currentTimeMillis()
        }
    }

    private fun showIntegrationFragmentAfterIntegrationFlowValidation(
        itemId: String,
        itemType: String,
        partnerId: String,
        context: Context,
    ) {
        // Runs as its own coroutine, and the Result from getIntegrationFlowUrl decides between
        // opening the integration and showing an error.
        launch {
            getIntegrationFlowUrl(
                itemId,
                itemType,
                partnerId,
                integrationProvider.name
            )
                .onSuccess { integrationFlowUrl ->
                    val callbackUrl = generateCallbackUrl(integrationProvider.name)
                    // Only the exact string "custom" routes to the custom click provider, which
                    // also gets the latest conversationRequest; any other style uses
                    // IntegrationUi.
                    if (integrationProvider.presentationStyle == "custom") {
                        messagingIntegrationClickedProvider.openCustomIntegration(
                            context = context,
                            providerName = integrationProvider.name,
                            url = integrationFlowUrl,
                            callbackUrl = callbackUrl,
                            conversationRequest = conversationRequest,
                        )
                    } else {
                        integrationUi.openIntegration(
                            integrationProvider,
                            integrationProvider.name,
                            integrationFlowUrl,
                            callbackUrl,
                            null
                        )
                    }
                }
                .onFailure { throwable ->
                    Timber.tag("MESSAGING_TAG").e(throwable)
                    // A failed flow URL request is logged and reported to the user as a snackbar.
                    ui.view.showSnackbarResource(R.string.mc_conversation_integration_auth_error)
                }
        }
    }

    private fun trackIntegrationTapped() {
        // Sent on every accepted click before the request is loaded, so its conversation fields
        // come from the subscribed request, not the one loaded in onIntegrationClicked.
        trackerManager.trackEvent(
            TrackerEvent(
                conversationRequest?.itemType,
                conversationRequest?.itemId,
                conversationRequest?.partnerId,
                conversationRequest?.conversationId,
                integrationProvider.name,
                sourceId,
                integrationProvider.displayName,
                null,
                integrationProvider.customClientIcon,
                integrationProvider.iconUrl,
                integrationProvider.isHtml,
                integrationProvider.initialCtaText,
                true,
            )
        )
    }
}
