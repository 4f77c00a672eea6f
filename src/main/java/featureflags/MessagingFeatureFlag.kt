package featureflags

/** Whether messages go to the chat. */
fun interface MessagingFeatureFlag {
    operator fun invoke(): Boolean
}
