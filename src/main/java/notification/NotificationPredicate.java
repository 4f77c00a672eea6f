package notification;

import org.jetbrains.annotations.NotNull;

import messaging.MessagingNotification;

public interface NotificationPredicate {
    /**
     * Returns true when the push notification matches.
     */
    boolean test(@NotNull MessagingNotification notification);
}
