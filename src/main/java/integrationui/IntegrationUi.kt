package integrationui

import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

/**
 * Opens the web flow of an integration from a conversation.
 */
fun interface IntegrationUi {
    fun openIntegration(
        provider: IntegrationProvider,
        integrationName: String,
        flowUrl: String,
        callbackUrl: String,
        actionLabel: String?,
    )
}
