package integration.presenter

import android.content.Context
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

/**
 * Opens an integration that shows itself the app's own way ("custom" presentation).
 */
fun interface MessagingIntegrationMessageClickedProvider {
    fun openCustomIntegration(
        context: Context,
        providerName: String,
        url: String,
        callbackUrl: String,
        conversationRequest: ConversationRequest?,
    )
}
