package messaging

/** A messaging push, for the user it is addressed to. */
interface MessagingNotification {
    val receiverId: String?
}
