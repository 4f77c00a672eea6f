package notification;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class NotificationQueue {
    /**
     * A plain unsynchronized list; the field is final, so the list object itself is never
     * replaced.
     */
    @NotNull
    public final ArrayList<NotificationPredicate> items = new ArrayList<>();
}
