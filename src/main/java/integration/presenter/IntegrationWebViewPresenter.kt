package integration.presenter

import android.webkit.WebChromeClient
import base.BasePresenter
import messagingui.IntegrationEvents
import messagingui.IntegrationSessionState
import tracking.AnalyticsEvent
import tracking.TrackerManager
import usecase.IntegrationRequestBuilder
import webview.WebViewDialogFragment
import kotlin.coroutines.CoroutineContext

/**
 * The web flow of an integration (a partner service): loads its address with the headers the
 * integration's authorizer adds, and ends when the flow reaches its callback address or is closed.
 */
class IntegrationWebViewPresenter(
    coroutineContext: CoroutineContext,
    private val integrationRequestBuilder: IntegrationRequestBuilder,
    private val integrationRequestAuthorizers: IntegrationRequestAuthorizers,
    private val trackerManager: TrackerManager,
    private val fragment: IntegrationWebViewFragment,
    private val integrationName: String?,
    private val flowUrl: String?,
    private val callbackUrl: String?,
    private val integrationEvents: IntegrationEvents,
    private val integrationSessionState: IntegrationSessionState,
) : BasePresenter(coroutineContext), WebViewDialogFragment.Startable {

    override fun start() {
        val url = flowUrl ?: return
        val authorizer = integrationName?.let { integrationRequestAuthorizers.integrationsRequestAuthorizer[it] }
            ?: integrationRequestAuthorizers.defaultAuthorizer
        integrationName?.let { integrationSessionState.openIntegrations += it }
        fragment.webView.loadUrl(url, integrationRequestBuilder.build(url, authorizer))
    }

    /**
     * The flow ended: at the callback address, or closed by the user (cancelled).
     */
    fun onIntegrationFinished(currentUrl: String?, callbackUrl: String?, cancelled: Boolean) {
        val name = integrationName ?: return
        integrationSessionState.openIntegrations -= name
        trackerManager.trackEvent(IntegrationFinishedEvent(name, cancelled))
        if (!cancelled) {
            integrationEvents.publish(name)
            fragment.dismissAllowingStateLoss()
        }
    }
}

/** An integration's web flow ended; cancelled when the user closed it. */
class IntegrationFinishedEvent(integrationName: String, cancelled: Boolean) : AnalyticsEvent {
    override val name: String = "Integration Finished"
    override val properties: Map<String, *> = mapOf("integration_name" to integrationName, "cancelled" to cancelled)
    override val version: Int = 1
}

/** The browser side of the integration's web view. */
class IntegrationWebChromeClient : WebChromeClient()
