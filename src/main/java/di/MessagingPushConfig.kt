package di

/** Which push data key tells a push's type, and the type of a new chat message. */
data class MessagingPushConfig(
    val pushTypeKey: String = "type_value",
    val conversationPushType: String = "messages",
)
