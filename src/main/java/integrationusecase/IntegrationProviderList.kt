/*
 * Fetches the integration providers for the signed-in user from the messaging API, wrapping every
 * failure in a Result.
 */
package integrationusecase

import com.fenlelia.messaging.core.conversation.data.datasource.api.MessagingApi
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider

/**
 * The integrations the signed-in user's conversations can open.
 */
class IntegrationProviderList(
    private val api: MessagingApi,
    private val userId: () -> String?,
) {
    suspend fun getIntegrationProviders(): Result<List<IntegrationProvider>> = runCatching {
        // With nobody signed in, the API is not called and the Result fails.
        val user = userId() ?: error("Nobody is signed in")
        api.getIntegrationProviders(user)
    }
}
