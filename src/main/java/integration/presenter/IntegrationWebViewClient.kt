/*
 * Hides the integration web page behind a progress bar until the first page finishes loading, and
 * stops navigation to the callback URL so the flow ends and listeners are told.
 */
package integration.presenter

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import messagingui.MessagingUi

class IntegrationWebViewClient(
    private val fragment: IntegrationWebViewFragment,
    private val progressBar: ProgressBar,
    private val callbackUrl: String?
) : WebViewClient() {

    private val eventDispatcher = MessagingUi.messagingUiConfiguration.objectLocator.integrationEventDispatcher
    /**
     * Only the first onPageStarted swaps in the progress bar, so later navigations inside the flow
     * keep the page on screen.
     */
    private var firstPageLoad = true

    override fun onPageFinished(view: WebView, url: String) {
        view.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (firstPageLoad) {
            view.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
            firstPageLoad = false
        }
        super.onPageStarted(view, url, favicon)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        if (url == callbackUrl) {
            fragment.integrationWebViewPresenter.onIntegrationFinished(url, fragment.callbackUrl, false)
            eventDispatcher.listeners.forEach { it.onIntegrationCallbackReached() }
            true
        } else {
            false
        }

}
