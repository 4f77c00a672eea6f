package app.unreadcounter

import com.fenlelia.messaging.core.conversation.data.datasource.api.MessagingApi

/**
 * Asks the messaging server how many messages the user has not read, and how long to wait
 * before asking again.
 */
class UnreadCounterApiClient(private val api: MessagingApi) {
    suspend fun countUnreadMessages(userId: String?): UnreadMessagesCounter {
        val counter = api.countUnreadMessages(requireNotNull(userId) { "Nobody is signed in" })
        return UnreadMessagesCounter(counter.unread, counter.pollingTime.toLong())
    }
}
