package notification;

import org.jetbrains.annotations.NotNull;

import pushdata.PushNotification;

public interface NotificationPredicate {
    /**
     * Returns true when the push notification matches.
     */
    boolean test(@NotNull PushNotification notification);
}
