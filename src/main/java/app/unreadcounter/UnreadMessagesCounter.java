package app.unreadcounter;

import org.jetbrains.annotations.NotNull;

/**
 * Value object. equals and hashCode both use exactly these two fields, so equal counters always
 * hash alike.
 */
public final class UnreadMessagesCounter {
    public final long unread;
    public final long pollingTime;

    public UnreadMessagesCounter(long unread, long pollingTime) {
        this.unread = unread;
        this.pollingTime = pollingTime;
    }

    @Override
    @NotNull
    public final String toString() {
        return "UnreadMessagesCounter(unread=" + this.unread + ", pollingTime=" + this.pollingTime + ')';
    }

    @Override
    public final int hashCode() {
        // For example, unread 3 and pollingTime 60 give 3 * 31 + 60 = 153.
        return (Long.hashCode(this.unread) * 31) + Long.hashCode(this.pollingTime);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnreadMessagesCounter)) {
            return false;
        }
        UnreadMessagesCounter unreadMessagesCounter = (UnreadMessagesCounter) obj;
        return this.unread == unreadMessagesCounter.unread && this.pollingTime == unreadMessagesCounter.pollingTime;
    }
}
