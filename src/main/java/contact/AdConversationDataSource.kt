/*
 * Needs a signed-in session, then awaits the ad's detail and passes both to
 * ConversationDataFactory. Any failure is logged and gives null, the same result as when nobody is
 * signed in.
 */
package contact

import app.actions2.ConversationDataFactory
import app.detail.GetAdDetailUseCase
import app.domain.models.UserSessionProvider
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import kotlinx.coroutines.rx3.await
import timber.log.Timber

/**
 * Builds the start of a conversation from the signed-in user and the ad's seller.
 */
class AdConversationDataSource(
    private val userSessionProvider: UserSessionProvider,
    private val getAdDetailUseCase: GetAdDetailUseCase,
) : ConversationDataSource {
    override suspend fun conversationData(adId: String): CreateConversationData? {
        val user = userSessionProvider.getSession() ?: return null
        // runCatching covers both the await and the factory, so callers only ever get data or
        // null.
        return runCatching { ConversationDataFactory.buildConversationData(user, getAdDetailUseCase(adId).await()) }
            .onFailure { Timber.e(it, "No conversation can start about ad %s", adId) }
            .getOrNull()
    }
}
