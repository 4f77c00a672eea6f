/*
 * Opens the integration that an integration message refers to. It loads the provider list through
 * the presenter, picks the provider whose name matches, and opens it through either the custom
 * click provider or IntegrationUi. It reads message and conversationRequest from the presenter, so
 * the presenter's message has to be assigned before run is called.
 */
package integration.presenter

import android.content.Context
import integrationui.IntegrationUi
import providerlookup.IntegrationProviderFinder
import timber.log.Timber

internal class IntegrationMessageLinkCoroutine(
    private val presenter: IntegrationMessagePresenter,
    private val providerName: String,
    private val context: Context,
    private val conversationId: String,
    private val integrationUi: IntegrationUi,
) {
    suspend fun run() {
        presenter.integrationProviderList.getIntegrationProviders()
            .onSuccess { integrationProviders ->
                val provider = IntegrationProviderFinder.find(providerName, integrationProviders)
                // If no provider matches the name, the run ends without opening anything.
                if (provider != null) {
                    val callbackUrl = "https://api.messaging-service.example/integrations/$providerName"
                    // Kotlin's equals on a nullable String gives false when typeAttributes or the
                    // key is absent, so such messages take the IntegrationUi path.
                    if (presenter.message.typeAttributes?.get("presentationStyleMobile").equals("custom")) {
                        presenter.messagingIntegrationMessageClickedProvider.openCustomIntegration(
                            context = context,
                            providerName = providerName,
                            url = conversationId,
                            callbackUrl = callbackUrl,
                            conversationRequest = presenter.conversationRequest,
                        )
                    } else {
                        integrationUi.openIntegration(
                            provider,
                            providerName,
                            conversationId,
                            callbackUrl,
                            null
                        )
                    }
                }
            }.onFailure { throwable ->
                Timber.tag("MESSAGING_TAG").e(throwable)
            }
    }
}
