package com.fenlelia.messaging.core.conversation.data.datasource.api

import com.fenlelia.messaging.core.block.data.datasource.dto.BlockedListDto
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.UnreadMessagesCounterDTO
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import network.Headers
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The messaging server: the signed-in user's conversations and their messages, the unread count,
 * the integrations a conversation can open, and the users blocked.
 */
interface MessagingApi {
    @GET("api/hal/{userId}/conversations")
    @Headers
    suspend fun getConversations(@Path("userId") userId: String): ConversationListDTO

    @GET("api/hal/{userId}/conversations/{conversationId}/messages")
    @Headers
    suspend fun getMessages(@Path("userId") userId: String, @Path("conversationId") conversationId: String): MessageListDTO

    @POST("api/hal/{userId}/conversations")
    @Headers
    suspend fun createConversation(@Path("userId") userId: String, @Body request: CreateConversationRequestDTO): ConversationResult

    @POST("api/hal/{userId}/conversations/{conversationId}/messages")
    @Headers
    suspend fun sendMessage(
        @Path("userId") userId: String,
        @Path("conversationId") conversationId: String,
        @Body request: SendMessageRequestDTO,
    ): MessageResultDTO

    @PUT("api/hal/{userId}/conversations/{conversationId}/read")
    @Headers
    suspend fun markAsRead(@Path("userId") userId: String, @Path("conversationId") conversationId: String)

    @GET("api/hal/{userId}/unread")
    @Headers
    suspend fun countUnreadMessages(@Path("userId") userId: String): UnreadMessagesCounterDTO

    @GET("api/hal/{userId}/integrations")
    @Headers
    suspend fun getIntegrationProviders(@Path("userId") userId: String): List<IntegrationProvider>

    @GET("api/hal/{userId}/blocked_users")
    @Headers
    suspend fun getBlockedUsers(@Path("userId") userId: String): BlockedListDto

    @PUT("api/hal/{userId}/blocked_users/{targetId}")
    @Headers
    suspend fun block(@Path("userId") userId: String, @Path("targetId") targetId: String)

    @DELETE("api/hal/{userId}/blocked_users/{targetId}")
    @Headers
    suspend fun unblock(@Path("userId") userId: String, @Path("targetId") targetId: String)
}

data class ConversationListDTO(val conversations: List<ConversationResult>)

data class MessageListDTO(val messages: List<MessageResultDTO>)

/**
 * A message as the server sends it; authorId is the server id of the user who wrote it, and
 * timestamp is in epoch milliseconds.
 */
data class MessageResultDTO(
    val messageId: String,
    val clientId: String?,
    val conversationId: String,
    val authorId: String,
    val text: String?,
    val type: String = "TEXT",
    val typeAttributes: Map<String, String>? = null,
    val timestamp: Long,
    val read: Boolean = false,
)

/** Starts a conversation about an item with its seller, with the first message. */
data class CreateConversationRequestDTO(
    val itemId: String,
    val itemType: String,
    val partnerId: String,
    val clientId: String,
    val message: String,
)

/** A message to send in a conversation; clientId is the app's id for it. */
data class SendMessageRequestDTO(
    val clientId: String,
    val text: String?,
    val type: String,
    val typeAttributes: Map<String, String>?,
)
