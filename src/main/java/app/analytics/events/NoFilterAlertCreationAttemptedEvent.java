/*
 * Analytics event named "No Filter Alert Creation Attempted" at version 1, used through the shared
 * INSTANCE. Its properties are one hit_origin entry with the value "list". The static initializer
 * builds that map once, and every getProperties call returns the same map.
 */
package app.analytics.events;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import tracking.AnalyticsEvent;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class NoFilterAlertCreationAttemptedEvent implements AnalyticsEvent {
    @NotNull
    public static final NoFilterAlertCreationAttemptedEvent INSTANCE = new NoFilterAlertCreationAttemptedEvent();
    @NotNull
    public static final Map<String, String> PARAMS;

    static {
        String string = "list";
        PARAMS = MapsKt.mapOf(new Pair<>("hit_origin", string));
    }

    @Override
    @NotNull
    public final Map<String, String> getProperties() {
        return PARAMS;
    }

    @Override
    @NotNull
    public final String getName() {
        return "No Filter Alert Creation Attempted";
    }

    @Override
    public final int getVersion() {
        return 1;
    }
}
