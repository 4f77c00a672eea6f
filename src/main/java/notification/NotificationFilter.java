package notification;

import org.jetbrains.annotations.NotNull;

import pushdata.NotificationMessage;

public interface NotificationFilter {
    /**
     * Returns true to let the notification through.
     */
    boolean accept(@NotNull NotificationMessage notification);
}
