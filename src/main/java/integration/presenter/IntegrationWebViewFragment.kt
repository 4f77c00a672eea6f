/*
 * Hosts an integration flow in a web-view dialog. onCreate reads the display name, callback URL,
 * action label, integration name and flow URL from the arguments, then builds and registers an
 * IntegrationWebViewPresenter. onViewCreated runs after onCreate, so the callback URL is already
 * set when it creates the IntegrationWebViewClient. Closing or cancelling the dialog reports the
 * flow to the presenter as finished and cancelled.
 */
package integration.presenter

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import messagingui.MessagingUi
import usecase.IntegrationRequestBuilder
import webview.WebViewDialogFragment

open class IntegrationWebViewFragment : WebViewDialogFragment() {

    private var displayName: String? = null

    /**
     * This field is public because IntegrationWebViewClient passes it to the presenter when the
     * callback is reached.
     */
    var callbackUrl: String? = null

    private var actionLabel: String? = null

    private var integrationName: String? = null

    private var flowUrl: String? = null

    /**
     * This is assigned in onCreate; if it is read before then, for example by an onCancel that
     * comes earlier, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var integrationWebViewPresenter: IntegrationWebViewPresenter

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The action label takes precedence over the display name; if both are null, the title is
        // empty.
        webViewTitle.text = actionLabel ?: displayName
        // The close button cancels the dialog, which reaches onCancel and reports the flow as
        // cancelled.
        webViewClose.setOnClickListener { dialog?.cancel() }
        webView.webViewClient = IntegrationWebViewClient(this, progressBar, callbackUrl)
        webView.webChromeClient = IntegrationWebChromeClient()
    }

    override fun onCancel(dialog: DialogInterface) {
        // This passes the page currently shown and true, which tells it apart from the callback
        // path, which passes false.
        integrationWebViewPresenter.onIntegrationFinished(webView.url, callbackUrl, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, all five fields stay null, and the presenter receives null names and
        // URLs.
        arguments?.let {
            displayName = it.getString("INTEGRATION_DISPLAY_NAME")
            callbackUrl = it.getString("INTEGRATION_CALLBACK_URL")
            actionLabel = it.getString("INTEGRATION_ACTION_LABEL")
            integrationName = it.getString("INTEGRATION_NAME")
            flowUrl = it.getString("INTEGRATION_FLOW_URL")
        }
        val locator = MessagingUi.messagingUiConfiguration.objectLocator
        val presenter = IntegrationWebViewPresenter(
            locator.provideCoroutineContext(),
            IntegrationRequestBuilder(),
            MessagingUi.messagingUiConfiguration.integrationRequestAuthorizers,
            locator.provideTrackerManager(),
            this,
            integrationName,
            flowUrl,
            callbackUrl,
            locator.integrationEvents,
            MessagingUi.messagingUiConfiguration.integrationSessionState
        )
        integrationWebViewPresenter = presenter
        presenterLifecycle.register(presenter)
    }

    companion object {
        val CLASS_NAME = IntegrationWebViewFragment::class.java.name
    }
}
