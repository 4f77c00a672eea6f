package notification;

import org.jetbrains.annotations.NotNull;

import messaging.MessagingNotification;

public interface NotificationFilter {
    /**
     * Returns true to let the notification through.
     */
    boolean accept(@NotNull MessagingNotification notification);
}
